/*
 * Checks under Robolectric that each outlined helper reaches the real platform class: the trigger
 * keeps its uri and flags, the tracing builder builds, the loader keeps its parent, and the cutout
 * mode lands in the params.
 */
package androidx.webkit.internal

import android.app.job.JobInfo
import android.net.Uri
import android.view.WindowManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiHelperOutlinesTest {

    @Test
    fun outlinedCallsReachThePlatform() {
        val uri = Uri.parse("content://media/external")
        val trigger = ApiHelperOutlines.createTriggerContentUri(uri, JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS)
        assertEquals(uri, trigger.uri)
        assertEquals(JobInfo.TriggerContentUri.FLAG_NOTIFY_FOR_DESCENDANTS, trigger.flags)

        assertNotNull(ApiHelperOutlines.createTracingConfigBuilder().build())

        val parent = javaClass.classLoader
        // Only the parent link is checked, so nothing is loaded from the dex path.
        assertSame(parent, ApiHelperOutlines.createDelegateLastClassLoader("/none.dex", parent).parent)

        val params = WindowManager.LayoutParams()
        // New params start at the default cutout mode, so a match shows the helper wrote in place.
        ApiHelperOutlines.setLayoutInDisplayCutoutMode(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode)
    }
}
