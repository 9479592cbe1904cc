/*
 * Wraps constructors and one field write from newer platform API levels in static methods; each
 * forwards its arguments unchanged and keeps no state.
 */
package androidx.webkit.internal;

import android.app.job.JobInfo;
import android.net.Uri;
import android.view.WindowManager;
import android.webkit.TracingConfig;

import dalvik.system.DelegateLastClassLoader;

/**
 * Outlined calls to platform APIs that are only present on newer API levels.
 */
public final class ApiHelperOutlines {

    public static JobInfo.TriggerContentUri createTriggerContentUri(
            Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static TracingConfig.Builder createTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }

    /**
     * The returned loader searches dexPath before asking parent, the reverse of the usual
     * parent-first order.
     */
    public static DelegateLastClassLoader createDelegateLastClassLoader(
            String dexPath, ClassLoader parent) {
        return new DelegateLastClassLoader(dexPath, parent);
    }

    // Empty placeholder.
    public static void m_2() {}

    public static void setLayoutInDisplayCutoutMode(
            WindowManager.LayoutParams layoutParams,
            int layoutInDisplayCutoutMode) {
        // Only changes this params object; nothing is applied to a window here.
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }

    // Empty placeholder.
    public static void m$1() {}
}
