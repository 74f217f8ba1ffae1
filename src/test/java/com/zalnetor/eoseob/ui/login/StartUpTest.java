package com.zalnetor.eoseob.ui.login;

import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.start;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zalnetor.eoseob.db.dao.MasterDataDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** A1: the launcher rebuilds the master database from the asset and routes to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Before
    public void setUp() throws Exception {
        prepareDevice();
    }

    @Test
    public void freshInstallBuildsMasterAndOpensLogin() {
        final LoginCheckActivity check = start(LoginCheckActivity.class);
        final LoginActivity login = follow(check, LoginActivity.class);
        assertNotNull(login);
        assertTrue(new File("/data/data/com.zalnetor.eoseob/databases/eos.db").length() > 0);
        assertNotNull(new MasterDataDao(login).getAllAreaList());
    }
}
