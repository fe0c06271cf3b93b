/*
 * Drives the card page through an application for card type CT1003 by the user set up with
 * user(3). The page's web client receives the card as JSON, and the apply button leads through the
 * eligibility check, bank-card binding and the pay password. The test then expects the
 * advanced-authentication screen carrying the same card type. Each screen is taken from what the
 * page started next, so the calls must follow the screens' chain in order.
 */
package com.jf.woyo.id;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.jf.woyo.R;
import com.jf.woyo.model.entity.Card;
import com.jf.woyo.ui.activity.auth.AdvancedAuthActivity;
import com.jf.woyo.ui.activity.auth.BankCardAuthEntryActivity;
import com.jf.woyo.ui.activity.auth.CheckCanApplyActivity;
import com.jf.woyo.ui.activity.auth.SetPayPasswordActivity;
import com.jf.woyo.ui.activity.card.WebCardDetailActivity;

import org.junit.Test;

import stub.backend.Backend;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J: the bank-card and pay-password receivers bring the card application on the card page back to its next step. */
public class ReceiversTest extends IdTest {

    @Test
    public void theCardPageGoesOnAfterTheBankCardAndThePayPassword() {
        user(3);
        WebCardDetailActivity page = Device.launch(WebCardDetailActivity.class, new Intent(Device.app(), WebCardDetailActivity.class)
                .putExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.card_type_id", "CT1003"));
        String card;
        // The card JSON is read under the store's lock because the store is shared with the server
        // answering the app's requests.
        synchronized (server.store) {
            card = Backend.GSON.toJson(server.cards.type("CT1003"));
        }
        // the card page's H5 hands the card over by navigating to carddetail{...}
        WebView web = page.findViewById(R.id.webView);
        // Uri.encode leaves braces, brackets, quotes, colons and commas as they are, so the JSON
        // after "carddetail" stays plain for the page's client.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "carddetail" + Uri.encode(card, "{}[]\":,"));
        shows(page, "立即申请");
        tap(page, R.id.apply_now_bt);
        Intent check = shadowOf(page).getNextStartedActivity();
        assertEquals(CheckCanApplyActivity.class.getName(), check.getComponent().getClassName());
        // A RESULT_OK from the check screen lets the application go on, and 100 ms lets the page
        // show the dialog that is tapped next.
        shadowOf(page).receiveResult(check, Activity.RESULT_OK, null);
        Device.run(100);
        tapDialog("立即认证");

        BankCardAuthEntryActivity entry = next(page, BankCardAuthEntryActivity.class);
        type(entry, R.id.bank_card_number_et, cardNumber("456351"));
        bindCard(entry);
        SetPayPasswordActivity pay = next(page, SetPayPasswordActivity.class);
        type(pay, R.id.psdEt1, "975310");
        type(pay, R.id.psdEt2, "975310");
        tap(pay, R.id.finish);
        // 1800 ms lets the password request complete and the screen close before finished(pay) is
        // checked.
        Device.run(1800);
        finished(pay);
        AdvancedAuthActivity advanced = next(page, AdvancedAuthActivity.class);
        assertEquals("CT1003", ((Card) advanced.getIntent().getParcelableExtra("card_info")).getCardTypeId());
    }
}
