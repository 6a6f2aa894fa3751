package app.belmeVo.com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.belmeVo.com.R;
import app.belmeVo.com.TestPanel;
import app.belmeVo.com.ui.login.Login;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private TestPanel panel;

    @Before
    public void startPanel() throws Exception {
        panel = new TestPanel();
    }

    @After
    public void stopPanel() {
        panel.close();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static boolean visible(Login login, int id) {
        return login.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensPhoneLayoutAndChecksForUpdate() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals(-1, login.findViewById(R.id.loginUserLayout).getLayoutParams().width);
        assertEquals(Login.MOBILE.length(), login.device_type.length());
        for (int id : new int[]{R.id.ed_userName, R.id.ed_Password, R.id.tv_Login_user, R.id.video_view,
                R.id.loginLoadingView, R.id.progressText, R.id.tv_reTray}) {
            assertNotNull(login.findViewById(id));
        }
        waitFor(() -> panel.requests.contains("/api/update"));
    }
}
