/*
 * Checks the background upload of orders saved on the device. Logging in starts the upload
 * service, and each saved order's upload status moves from "0" to "2" when the server takes it, or
 * to "-1" with an error comment when the server refuses it. Orders are made by localOrder and the
 * service is driven through a ServiceController in run. The results are read back from the local
 * table by stored and from the server side by serverOrder. The second test empties the in-memory
 * user fields first, so the service must sign in without them.
 */
package com.zalnetor.eoseob.service;

import static com.zalnetor.eoseob.AppTestSupport.localOrder;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.serverOrder;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.ymd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalnetor.eoseob.common.MyApplication;
import com.zalnetor.eoseob.db.dao.ProductOrderDao;
import com.zalnetor.eoseob.db.dto.ProductOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Once logged in, the orders saved on the device for later are sent by FA0411 in the background. */
@RunWith(RobolectricTestRunner.class)
public class AutoUploadServiceTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void sendsTheSavedOrdersOnceLoggedIn() {
        login();
        // The intent that login sent is reused at the build below, so the service gets the same
        // extras the app gave it.
        final Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the login starts no auto upload", started);
        assertEquals(AutoUploadService.class.getName(), started.getComponent().getClassName());

        // The final 6 is matched by ymd(6) in the server lookup below, so both refer to the same
        // day.
        final ProductOrder yogurt = localOrder("5050002", "4960505000208", "プレーンヨーグルト", "0", "2", 6);
        final ProductOrder drink = localOrder("5050003", "4960505000307", "のむヨーグルト", "1", "12", 8);
        // a product of another section: the server refuses it
        final ProductOrder cabbage = localOrder("1010001", "4960101000101", "キャベツ", "0", "1", 6);
        run(Robolectric.buildService(AutoUploadService.class, started), yogurt, drink, cabbage);

        assertEquals("2", stored(yogurt).getUploadStatus());
        assertEquals("2", stored(drink).getUploadStatus());
        assertEquals("-1", stored(cabbage).getUploadStatus());
        assertEquals("キャベツは対象外部門の商品です。", stored(cabbage).getErrorComment());
        // Server records are looked up by store 0101, product code and date; inputUserId shows
        // which user the upload ran as.
        assertEquals("2", serverOrder("0101", "5050002", ymd(6)).get("count"));
        assertEquals("1001", serverOrder("0101", "5050002", ymd(6)).get("inputUserId"));
        assertEquals("12", serverOrder("0101", "5050003", ymd(8)).get("count"));
    }

    @Test
    public void restartedBySystemItStillSignsInAsTheLoggedInUser() {
        login();
        final ProductOrder tofu = localOrder("5050005", "4960505000505", "木綿豆腐", "0", "3", 9);
        // a sticky service comes back in a new process, where nothing is held in memory yet
        final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Nulling all four fields mimics a new process; if the service relied on them, the tofu
        // would not reach status "2" below.
        app.setUserId(null);
        app.setStoreCode(null);
        app.setSectionCode(null);
        app.setAreaCode(null);
        // Built without the login's intent, as when the system restarts the service.
        run(Robolectric.buildService(AutoUploadService.class), tofu);
        assertEquals("2", stored(tofu).getUploadStatus());
        assertEquals("3", serverOrder("0101", "5050005", ymd(9)).get("count"));
    }

    /** Starts the service and waits until the orders have left status "0". */
    private static void run(ServiceController<AutoUploadService> service, ProductOrder... orders) {
        // create() must come before startCommand; the flags are 0 and the start id is 1.
        service.create().startCommand(0, 1);
        try {
            // Polls until no order's stored status is "0"; "2" and "-1" both end the wait, and an
            // empty order list ends it at once.
            waitFor("upload", () -> {
                for (ProductOrder po : orders) {
                    if ("0".equals(stored(po).getUploadStatus())) {
                        return false;
                    }
                }
                return true;
            });
        } finally {
            // destroy sits in finally, so a failed or timed-out wait still stops the service
            // before the next test.
            service.destroy();
        }
    }

    private static ProductOrder stored(ProductOrder po) {
        // Re-reads the row by its rowid on each call, so the status seen is the one the service
        // wrote rather than the one in the test's object.
        return new ProductOrderDao(RuntimeEnvironment.getApplication()).getProductOrder(po.getRowid());
    }
}
