package androidx.webkit.internal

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
        val trigger = ApiHelperOutlines.m(uri, 1)
        assertEquals(uri, trigger.uri)
        assertEquals(1, trigger.flags)

        assertNotNull(ApiHelperOutlines.m().build())

        val parent = javaClass.classLoader
        assertSame(parent, ApiHelperOutlines.m("/none.dex", parent).parent)

        val params = WindowManager.LayoutParams()
        ApiHelperOutlines.m(params, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode)
    }
}
