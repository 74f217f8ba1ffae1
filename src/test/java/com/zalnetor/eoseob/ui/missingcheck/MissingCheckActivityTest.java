/*
 * Drives the missing-item check screen from login to the printed list under Robolectric, all
 * through one activity instance, so the steps depend on their order. The test opens the screen
 * from the menu and checks two input refusals. It then searches two products, adding each to the
 * list with the memo button, and registers the list. Last it opens the missing-list screen from
 * here and expects both products. Each memo uses the product fields filled by the search just
 * before it, and registering sends only the rows the memos added.
 */
package com.zalnetor.eoseob.ui.missingcheck;

import static com.zalnetor.eoseob.AppTestSupport.cell;
import static com.zalnetor.eoseob.AppTestSupport.click;
import static com.zalnetor.eoseob.AppTestSupport.closeDialog;
import static com.zalnetor.eoseob.AppTestSupport.follow;
import static com.zalnetor.eoseob.AppTestSupport.login;
import static com.zalnetor.eoseob.AppTestSupport.prepareDevice;
import static com.zalnetor.eoseob.AppTestSupport.searchMissingCheck;
import static com.zalnetor.eoseob.AppTestSupport.text;
import static com.zalnetor.eoseob.AppTestSupport.toMenu;
import static com.zalnetor.eoseob.AppTestSupport.toastText;
import static com.zalnetor.eoseob.AppTestSupport.type;
import static com.zalnetor.eoseob.AppTestSupport.waitFor;
import static com.zalnetor.eoseob.AppTestSupport.yes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zalnetor.eoseob.R;
import com.zalnetor.eoseob.ui.infolistprint.InfoListPrintActivity;
import com.zalnetor.eoseob.ui.mainmenu.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Missing-item check from the menu: FA1401 search, rows in missing_check, FA1402 register. */
@RunWith(RobolectricTestRunner.class)
public class MissingCheckActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly prepared device, so local tables and login state are set
        // up before the menu is reached.
        prepareDevice();
    }

    @Test
    public void registersTwoMissingItemsThatTheMissingListThenShows() {
        final MenuActivity menu = toMenu(login("0102", 4, "2001", "pass2001"));
        click(menu, R.id.menu_missing_check_button);
        final MissingCheckActivity a = follow(menu, MissingCheckActivity.class);

        // an empty code, then one of zeros, are refused before any search
        click(a, R.id.missing_check_search_button);
        // The empty code is checked first and the all-zero code second. The dialog text is
        // compared with the screen's own message resource, so the test follows whatever wording
        // that resource holds.
        assertEquals(a.getMessage("MSG_E_0017"), closeDialog());
        type(a, R.id.missing_check_jan_pos, "0000000000000");
        click(a, R.id.missing_check_search_button);
        assertEquals(a.getMessage("MSG_E_0003"), closeDialog());

        // The search must show the product name before cost and sale price are read, because both
        // fields are filled from the found product.
        searchMissingCheck(a, "4960505000109", "牛乳");
        assertEquals("148", text(a, R.id.missing_check_cost));
        assertEquals("218", text(a, R.id.missing_check_sale_price));
        click(a, R.id.missing_check_memo_button);
        searchMissingCheck(a, "4969111000204", "柔軟剤");
        click(a, R.id.missing_check_memo_button);
        // Row 0 holds product code 5050001 although the search used a JAN, so the list keeps the
        // resolved product. Row 1 keeps the JAN it was searched with. Row 2 is an unused slot
        // whose name is a single space.
        assertEquals("5050001", cell(a, R.id.missing_check_list, 0, "productCd"));
        assertEquals("4969111000204", cell(a, R.id.missing_check_list, 1, "janPos"));
        assertEquals(" ", cell(a, R.id.missing_check_list, 2, "productName"));

        click(a, R.id.missing_check_allsave_button);
        yes();
        // Registration runs in the background. Polling until the save button is disabled is the
        // signal that it has finished, and only then are the toast and the cleared list checked.
        waitFor("register", () -> !a.findViewById(R.id.missing_check_allsave_button).isEnabled());
        assertEquals(a.getMessage("MSG_I_0002"), toastText());
        // After registering, the list falls back to blank rows whose product name is a single
        // space.
        assertEquals(" ", cell(a, R.id.missing_check_list, 0, "productName"));

        // today's missing list of the store, opened from here, holds both
        click(a, R.id.missing_check_list_button);
        final InfoListPrintActivity list = follow(a, InfoListPrintActivity.class);
        // The count text is built from the same string resources as the screen, as search_count,
        // then "2", then cases. It matches only once both registered rows have been loaded.
        waitFor("missing list", () -> text(list, R.id.info_list_print_display_search_count)
                .equals(list.getString(R.string.search_count) + "2" + list.getString(R.string.cases)));
        assertEquals("牛乳", cell(list, R.id.info_list_print_list, 0, "productNm"));
        assertEquals("柔軟剤", cell(list, R.id.info_list_print_list, 1, "productNm"));
        // Opened from this screen, the list fixes its user filter, so the user id field is
        // disabled.
        assertFalse(list.findViewById(R.id.info_list_print_userid).isEnabled());
    }
}
