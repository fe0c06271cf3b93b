/*
 * Covers applying for a card against the stub server: the card's page, the check whether the user
 * may apply, the authorisation wizards, the limit page, the review and renewals. Screens are
 * started from a plain caller activity, the same way the app's screens start them, then opened
 * from the intent they fired. Results, broadcasts and saved user fields stand in for the screens
 * the app would show between steps. The server's review is moved on with reviewTimePasses. Each
 * test then reads the application, the card and the messages from the stub's store to check what
 * was sent and decided.
 */
package com.jf.woyo.card;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jf.woyo.AppTest;
import com.jf.woyo.R;
import com.jf.woyo.model.entity.Card;
import com.jf.woyo.model.entity.MyCard;
import com.jf.woyo.ui.activity.auth.AdvancedAuthActivity;
import com.jf.woyo.ui.activity.auth.BankCardAuthEntryActivity;
import com.jf.woyo.ui.activity.auth.CheckCanApplyActivity;
import com.jf.woyo.ui.activity.auth.RealNameAuthEntryActivity;
import com.jf.woyo.receiver.AuthCompleteReceiver;
import com.jf.woyo.ui.activity.WebActivity;
import com.jf.woyo.ui.activity.consume.ScanConsumeActivity;
import com.jf.woyo.ui.activity.auth.SetPayPasswordActivity;
import com.jf.woyo.ui.activity.card.ApplyAccountActivity;
import com.jf.woyo.ui.activity.card.ApplyAccountCodeActivity;
import com.jf.woyo.ui.activity.card.ApplyCardActivity;
import com.jf.woyo.ui.activity.card.MyCardAgreementActivity;
import com.jf.woyo.ui.activity.card.ReapplyCardActivity;
import com.jf.woyo.ui.activity.card.WebCardDetailActivity;
import com.jf.woyo.ui.activity.entry.UserEntryActivity;
import com.jf.woyo.ui.view.DefaultTitleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.backend.Cards;
import stub.backend.Store;
import stub.host.Device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E2-E5: a card's page, the check whether the user may apply, applying and the review, re-applying. */
public class CardApplyTest extends AppTest {
    private static TextView applyButton(Activity page) {
        return page.findViewById(R.id.apply_now_bt);
    }

    /** Opens a card type's page as the market, home and search do, and lets the page report the card. */
    private static WebCardDetailActivity cardPage(String cardTypeId) {
        // The caller is an activity the page can be started from, and the page is opened from the
        // intent it fired.
        Activity caller = CardSteps.caller();
        WebCardDetailActivity.start(caller, cardTypeId);
        WebCardDetailActivity page = CardSteps.open(caller, WebCardDetailActivity.class);
        // The page loads in a web view, so it must be run before its text or the apply button's
        // label can be read.
        CardSteps.runPage(page);
        return page;
    }

    private static void broadcast(String action) {
        // Local broadcasts only reach receivers registered in this process, so the wizard's end is
        // sent through the app's LocalBroadcastManager.
        LocalBroadcastManager.getInstance(Device.app()).sendBroadcast(new Intent(action));
        // The device runs 200 after sending, so the page can react before the test looks for the
        // next started screen.
        Device.run(200);
    }

    @Test
    public void cardPageShowsTheCardAndApplyingLogsInThenRunsTheChecksAndTheWizards() {
        WebCardDetailActivity page = cardPage("CT1001");
        assertTrue(CardSteps.page(page).contains("悦享生活卡"));
        assertEquals("立即申请", applyButton(page).getText().toString());

        // not signed in: the login screen first, then the page again with the session
        Device.click(applyButton(page));
        Intent login = CardSteps.started(page, UserEntryActivity.class);
        Store.User u = signedIn();
        // A good login result reloads the page with the signed-in user's aid in its URL.
        CardSteps.answer(page, login, Activity.RESULT_OK, null);
        assertTrue(shadowOf(Device.find(page, android.webkit.WebView.class)).getLastLoadedUrl().contains("loginaid=" + u.aid));
        CardSteps.runPage(page);

        // the check whether the user may apply passes; the user has no real name yet: the wizards start there
        Device.click(applyButton(page));
        CheckCanApplyActivity check = CardSteps.open(page, CheckCanApplyActivity.class);
        // Action type "3" is what a card page passes when it starts the check.
        assertEquals("3", check.getIntent().getStringExtra("action_type"));
        Device.returnResult(page, check);
        tapDialog("立即认证");
        CardSteps.started(page, RealNameAuthEntryActivity.class);

        // each wizard's end (its broadcast or result, with the user saved) starts the next one
        u.realName = "1";
        remember(u);
        broadcast(AuthCompleteReceiver.ACTION_AUTHED);
        Intent account = CardSteps.started(page, ApplyAccountActivity.class);
        u.userAccount = "1";
        remember(u);
        CardSteps.answer(page, account, Activity.RESULT_OK, null);
        Intent phone = CardSteps.started(page, ApplyAccountCodeActivity.class);
        u.phonestate = "1";
        remember(u);
        CardSteps.answer(page, phone, Activity.RESULT_OK, null);
        CardSteps.started(page, BankCardAuthEntryActivity.class);
        u.bankCardNumber = "6222020200112233445";
        remember(u);
        broadcast("action_bind_bankcard_success");
        CardSteps.started(page, SetPayPasswordActivity.class);
        u.payPwd = Store.hash("123456");
        remember(u);
        // The pay password wizard ends with this action; the page then starts the advanced
        // authorisation with the card.
        broadcast("com.jf.pinecone.broadcast.ACTION_SET_PAY_PASSWORD_SUCCESS");
        Intent advanced = CardSteps.started(page, AdvancedAuthActivity.class);
        Card card = advanced.getParcelableExtra("card_info");
        assertEquals("CT1001", card.getCardTypeId());
        // The card handed on has a custom amount flag of "1", which the limit test below relies
        // on.
        assertEquals("1", card.getCustamount());
    }

    /** Runs the check as the card page and the wallet start it; returns the finished check screen. */
    private static CheckCanApplyActivity check(Activity caller, Runnable start) {
        start.run();
        CheckCanApplyActivity check = CardSteps.open(caller, CheckCanApplyActivity.class);
        // The check screen finishes on its own once the server answers; its result code is only
        // read after that.
        Device.waitFor("the check to end", check::isFinishing);
        return check;
    }

    @Test
    public void theCheckPassesNewCardsAndHeldCardsThatAreDueAndRefusesTheOthers() {
        Store.User u = signedIn();
        Store.Card held;
        synchronized (server.store) {
            // CT1002 is issued for 365 days, so it is held and in force when the first checks run.
            held = server.store.issueCard(u, "CT1002", 8000, 365);
        }
        Activity caller = CardSteps.caller();
        // a card type not held: may apply
        CheckCanApplyActivity c = check(caller, () -> CheckCanApplyActivity.startForCardType(caller, "CT1001", "3", 7));
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // a card type held: refused with the server's reason
        c = check(caller, () -> CheckCanApplyActivity.startForCardType(caller, "CT1002", "3", 7));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
        assertEquals("您已拥有该卡", ShadowToast.getTextOfLatestToast());
        // a held card in use: nothing to apply for
        c = check(caller, () -> CheckCanApplyActivity.startForCardState(caller, held.cardid, "1", "2", 7));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
        assertEquals("该卡当前无需申请", ShadowToast.getTextOfLatestToast());
        // a held card past its expiry: may apply for renewal
        held.expiredtime = server.store.now() - Store.DAY;
        c = check(caller, () -> CheckCanApplyActivity.startForCardState(caller, held.cardid, "3", "2", 7));
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // No review is running yet, so the result either has no intent or does not mark a review.
        assertTrue(shadowOf(c).getResultIntent() == null || !shadowOf(c).getResultIntent().getBooleanExtra("is_reviewing", false));
        // while a renewal is under review: the check answers with that review
        CardSteps.qualify(server, u);
        // A renewal applied for straight through the API puts the card under review; its sid must
        // come back in the check's result.
        int sid = ((Number) call(server, u, "Api_ACTIVECARDAPPLY_A5_APPLY_Request", "cardId", held.cardid).get("sid")).intValue();
        c = check(caller, () -> CheckCanApplyActivity.startForCardState(caller, held.cardid, "3", "2", 7));
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertTrue(shadowOf(c).getResultIntent().getBooleanExtra("is_reviewing", false));
        assertEquals(String.valueOf(sid), shadowOf(c).getResultIntent().getStringExtra("key_sid"));
        // once it is approved and in force: nothing more
        CardSteps.reviewTimePasses(server);
        c = check(caller, () -> CheckCanApplyActivity.startForCardState(caller, held.cardid, "3", "2", 7));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(c).getResultCode());
        assertEquals("您的申请已通过！", ShadowToast.getTextOfLatestToast());
        // Approval pushes the expiry more than 300 days past now, which is why the check refuses
        // again.
        assertTrue(held.expiredtime > server.store.now() + 300 * Store.DAY);
    }

    private static String title(Activity a) {
        return ((DefaultTitleView) a.findViewById(R.id.title_view)).getTitleText();
    }

    private Cards.Application applicationOf(Store.User u) {
        synchronized (server.store) {
            // Returns the user's first application, read under the store's lock, or null when
            // there is none.
            for (Cards.Application a : server.cards.applications) if (a.aid.equals(u.aid)) return a;
        }
        return null;
    }

    /** The agreement page the screen opened last. */
    private static String agreement(Activity from) {
        // Fetches the page at the URL the latest web screen was started with, so its text can be
        // checked.
        return fetch(CardSteps.started(from, WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void applyingSubmitsTheLimitAndTheReviewApprovesAQualifiedUser() {
        Store.User u = signedIn();
        // qualify gives the user what the review asks for, and remember makes the app see it.
        CardSteps.qualify(server, u);
        remember(u);
        WebCardDetailActivity page = cardPage("CT1001");
        Device.click(applyButton(page));
        Device.returnResult(page, CardSteps.open(page, CheckCanApplyActivity.class));
        Intent advanced = CardSteps.started(page, AdvancedAuthActivity.class);

        // the limit page the advanced authorisation opens for a card with a custom limit
        Activity auth = CardSteps.caller();
        // The limit page is started as the advanced authorisation would start it, with 5 as the
        // request code and the custom limit action.
        ApplyCardActivity.startWithAction(auth, (Card) advanced.getParcelableExtra("card_info"), "", 5, "action_edit_custom_limit");
        ApplyCardActivity limit = CardSteps.open(auth, ApplyCardActivity.class);
        assertEquals("填写申请额度", title(limit));
        EditText amount = limit.findViewById(R.id.input_limit_et);
        amount.setText("6000");
        // 6000 is over the allowed 5000.0, so a toast appears and submit stays off; an empty field
        // also keeps it off.
        assertEquals("申请额度不能超过5000.0元", ShadowToast.getTextOfLatestToast());
        assertFalse(limit.findViewById(R.id.submit_review_bt).isEnabled());
        amount.setText("");
        assertFalse(limit.findViewById(R.id.submit_review_bt).isEnabled());
        amount.setText("3000");
        tap(limit, R.id.submit_review_bt);
        // A valid limit ends the limit page; its result intent is then handed back as the advanced
        // authorisation's own result.
        assertTrue(limit.isFinishing());
        // ... and which the advanced authorisation hands back after its last step
        CardSteps.answer(page, advanced, Activity.RESULT_OK, shadowOf(limit).getResultIntent());

        // the application is sent with the limit and is under review
        ApplyCardActivity apply = CardSteps.open(page, ApplyCardActivity.class);
        Device.waitFor("the review", () -> "等待审核".equals(title(apply)));
        Cards.Application sent = applicationOf(u);
        // The application is sent with the 3000 typed in, not the card's default.
        assertEquals(3000, sent.amount, 0.001);
        tap(apply, R.id.refresh_review_bt);
        waitToast("审核中");
        // Backing out of the review asks for confirmation; confirming returns to the page, which
        // then shows the application as in review.
        apply.onBackPressed();
        tapDialog("确定");
        Device.returnResult(page, apply);
        CardSteps.runPage(page);
        assertEquals("审核中", applyButton(page).getText().toString());

        // the review ends: approved
        CardSteps.reviewTimePasses(server);
        Device.click(applyButton(page));
        ApplyCardActivity review = CardSteps.open(page, ApplyCardActivity.class);
        assertEquals("等待审核", title(review));
        tap(review, R.id.refresh_review_bt);
        Device.waitFor("the approval", () -> "审核通过".equals(title(review)));
        // The approval shows the granted limit, the card is issued for it, and a message naming
        // the card is stored for the user.
        assertTrue(Device.texts(review).contains("¥3000.00"));
        Store.Card issued = server.store.cardsOf(u.aid).get(0);
        assertEquals("CT1001", issued.cardTypeId);
        assertEquals(3000, issued.amount, 0.001);
        assertTrue(server.store.messages.stream().anyMatch(m -> m.aid.equals(u.aid) && m.msg.contains("悦享生活卡")));
        // each link opens the agreement it names
        Device.click(Device.findText(review, "《征信授权协议》"));
        assertTrue(agreement(review).contains("个人征信授权书"));
        Device.click(Device.findText(review, "《用户授信额度协议》"));
        assertTrue(agreement(review).contains("悦享生活卡用户协议"));
        tap(review, R.id.gopay_now_bt);
        CardSteps.started(review, ScanConsumeActivity.class);
        tap(review, R.id.exit_bt);
        Device.returnResult(page, review);
        // Leaving the approved screen also closes the card page with RESULT_OK.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // the page now shows the card owned, which opens the held card
        WebCardDetailActivity again = cardPage("CT1001");
        assertEquals("已拥有", applyButton(again).getText().toString());
        Device.click(applyButton(again));
        Intent mine = CardSteps.started(again, WebCardDetailActivity.class);
        // A card the user already holds opens its own page, keyed by the issued card's id.
        assertEquals(issued.cardid, mine.getStringExtra("com.jf.pinecone.ui.activity.card.CardDetailActivity.card_id"));
    }

    @Test
    public void theReviewRefusesAUserWithoutCarrierAuthorisationOrOnTheBlacklist() {
        Store.User u = signedIn();
        CardSteps.qualify(server, u);
        // A phoneAuthUntil of 0 takes away the carrier authorisation, which is enough for the
        // review to refuse.
        u.phoneAuthUntil = 0;
        remember(u);
        WebCardDetailActivity page = cardPage("CT1003");
        Device.click(applyButton(page));
        Device.returnResult(page, CardSteps.open(page, CheckCanApplyActivity.class));
        // a card without a custom limit: the advanced authorisation hands back no limit
        CardSteps.answer(page, CardSteps.started(page, AdvancedAuthActivity.class), Activity.RESULT_OK, null);
        ApplyCardActivity apply = CardSteps.open(page, ApplyCardActivity.class);
        Device.waitFor("the review", () -> "等待审核".equals(title(apply)));
        // CT1003 has no custom limit, so the advanced authorisation returns null and the
        // application uses 2000.
        assertEquals(2000, applicationOf(u).amount, 0.001);
        CardSteps.reviewTimePasses(server);
        tap(apply, R.id.refresh_review_bt);
        Device.waitFor("the refusal", () -> "审核未通过".equals(title(apply)));
        assertTrue(server.store.cardsOf(u.aid).isEmpty());
        // The refused application ends in state "3" and no card is issued.
        assertEquals("3", applicationOf(u).state);

        // a blacklisted user who has every authorisation is refused too
        Store.User b = signedIn();
        CardSteps.qualify(server, b);
        // The blacklist is matched on the user's id card, so this user is refused even with every
        // authorisation.
        server.identity.blacklist.add(b.idCard);
        call(server, b, "Api_CUSER_CARD_APPLY_A5_ApplyCards_Request", "cardTypeId", "CT1001", "amount", "1000");
        CardSteps.reviewTimePasses(server);
        assertEquals("3", call(server, b, "Api_CUSER_CARD_APPLY_A2_Request", "sid",
                String.valueOf(applicationOf(b).sid)).get("approvestate"));
    }

    @Test
    public void aHeldCardPastItsExpiryIsRenewedWithTheLimitAsked() {
        Store.User u = signedIn();
        CardSteps.qualify(server, u);
        remember(u);
        Store.Card held;
        synchronized (server.store) {
            held = server.store.issueCard(u, "CT1002", 8000, 365);
            held.expiredtime = server.store.now() - Store.DAY;
        }
        Activity caller = CardSteps.caller();
        // The held card's page is started for a result (request 104), as the wallet does; an
        // expired card offers renewal.
        WebCardDetailActivity.startMyCardForResult(caller, held.cardid, held.cardTypeId, 104);
        WebCardDetailActivity page = CardSteps.open(caller, WebCardDetailActivity.class);
        CardSteps.runPage(page);
        assertEquals("申请延期", applyButton(page).getText().toString());
        // The agreement link on a held card opens the card's own agreement screen with its id.
        CardSteps.navigate(page, CardSteps.link(page, "授信额度协议"));
        assertEquals(held.cardid, CardSteps.started(page, MyCardAgreementActivity.class)
                .getStringExtra("com.jf.pinecone.ui.activity.card.MyCardAgreementActivity.card_id"));
        Device.click(applyButton(page));
        CheckCanApplyActivity check = CardSteps.open(page, CheckCanApplyActivity.class);
        assertEquals("3", check.getIntent().getStringExtra("card_state"));
        Device.returnResult(page, check);
        Intent advanced = CardSteps.started(page, AdvancedAuthActivity.class);
        // A renewal marks the advanced authorisation as a re-application and passes the held card.
        assertTrue(advanced.getBooleanExtra("is_reapply", false));

        // the limit page the advanced authorisation opens for the held card, then hands the limit back
        Activity auth = CardSteps.caller();
        ReapplyCardActivity.startWithAction(auth, (MyCard) advanced.getParcelableExtra("card_info"), 5, "action_edit_custom_limit");
        ReapplyCardActivity limit = CardSteps.open(auth, ReapplyCardActivity.class);
        ((EditText) limit.findViewById(R.id.input_limit_et)).setText("9000");
        tap(limit, R.id.submit_review_bt);
        CardSteps.answer(page, advanced, Activity.RESULT_OK, shadowOf(limit).getResultIntent());

        // The screen is built with an ActivityController so it can be recreated later, like a
        // device turning round.
        ActivityController<ReapplyCardActivity> screen = Robolectric.buildActivity(ReapplyCardActivity.class,
                CardSteps.started(page, ReapplyCardActivity.class)).setup();
        Device.waitFor("the review", () -> "等待审核".equals(title(screen.get())));
        // The renewal is filed with kind "0".
        assertEquals("0", applicationOf(u).kind);
        // turned round while in review: the review stays and the limit is not sent again
        screen.recreate();
        ReapplyCardActivity reapply = screen.get();
        Device.run(500);
        assertEquals("等待审核", title(reapply));
        synchronized (server.store) {
            // Only one application exists after the recreation, so the limit was not sent a second
            // time.
            assertEquals(1, server.cards.applications.stream().filter(a -> a.aid.equals(u.aid)).count());
        }
        CardSteps.reviewTimePasses(server);
        tap(reapply, R.id.refresh_review_bt);
        Device.waitFor("the approval", () -> "审核通过".equals(title(reapply)));
        assertTrue(Device.texts(reapply).toString(), Device.texts(reapply).containsAll(java.util.Arrays.asList("申请延期成功", "¥9000.00")));
        // Approval sets the card's amount to the 9000 asked for and the card's state to "1".
        assertEquals(9000, held.amount, 0.001);
        assertEquals("1", server.cards.state(held));
        tap(reapply, R.id.exit_bt);
        Device.returnResult(page, reapply);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void heldCardsOfferReactivationOrAnUpgradeAndShowTheirReview() {
        Store.User u = signedIn();
        CardSteps.qualify(server, u);
        remember(u);
        Store.Card lapsed, upgradable;
        synchronized (server.store) {
            lapsed = server.store.issueCard(u, "CT1001", 3000, 365);
            // Expired 1000 days ago, this card is offered reactivation; the one in state "5" is
            // offered an upgrade.
            lapsed.expiredtime = server.store.now() - 1000 * Store.DAY;
            upgradable = server.store.issueCard(u, "CT1004", 5000, 730);
            upgradable.state = "5";
        }
        assertEquals("重新激活", ((TextView) heldPage(lapsed)).getText().toString());
        assertEquals("立即升级", ((TextView) heldPage(upgradable)).getText().toString());

        // an upgrade without a limit asked: the type's predicted limit, in review meanwhile
        call(server, u, "Api_ACTIVECARDAPPLY_A5_APPLY_Request", "cardId", upgradable.cardid);
        assertEquals("审核中", ((TextView) heldPage(upgradable)).getText().toString());
        CardSteps.reviewTimePasses(server);
        Map<String, Object> done = call(server, u, "Api_ACTIVECARDAPPLY_A2_Request", "sid",
                String.valueOf(applicationOf(u).sid));
        assertEquals("1", done.get("approvetype"));
        assertEquals("2", done.get("apptype"));
        // The approval reports type "1", application type "2" and the 20000.00 limit.
        assertEquals("20000.00", done.get("amount"));
        // After the upgrade there is nothing left to apply for, so the page hides its apply area.
        assertEquals(android.view.View.GONE, heldPage(upgradable).getVisibility());

        // a disabled card offers nothing, and another user's card is not shown
        lapsed.state = "2";
        // A card in state "2" offers nothing either.
        assertEquals(android.view.View.GONE, heldPage(lapsed).getVisibility());
        Store.User other = signedIn();
        Activity caller = CardSteps.caller();
        WebCardDetailActivity.startMyCard(caller, lapsed.cardid, lapsed.cardTypeId);
        // After another user signs in, the first user's card page reports that the card doesn't
        // exist.
        assertTrue(CardSteps.page(CardSteps.open(caller, WebCardDetailActivity.class)).contains("该卡片不存在"));
    }

    /** The held card's page as the wallet opens it; returns its apply button, or its hidden area. */
    private static android.view.View heldPage(Store.Card c) {
        Activity caller = CardSteps.caller();
        WebCardDetailActivity.startMyCard(caller, c.cardid, c.cardTypeId);
        WebCardDetailActivity page = CardSteps.open(caller, WebCardDetailActivity.class);
        CardSteps.runPage(page);
        // When the apply button is hidden the whole apply area is returned, so callers can check
        // that it is GONE.
        return applyButton(page).isShown() ? applyButton(page) : page.findViewById(R.id.ll_apply);
    }
}
