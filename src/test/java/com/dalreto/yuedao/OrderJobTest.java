/*
 * End-to-end tests of the customer's side of ordering. Each test drives the real screens against
 * the test server that the base class holds, and stops and restarts that server to make calls
 * fail. A test logs in through the app, then moves between screens by clicking and following the
 * started intent. launchForResult and returnResult stand in for the framework's result delivery,
 * which the test environment does not perform on its own. The shared steps build on one another:
 * finishedOrder calls book, and book may call addAddress. Every step that depends on a server
 * answer or a layout pass sits behind waitFor, and row lays out a list before its rows are used.
 */
package com.dalreto.yuedao;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalreto.yuedao.data.model.request.AddNewAddressRequest;
import com.dalreto.yuedao.data.model.TalentDetailEntity;
import com.dalreto.yuedao.data.model.request.AddOrderRequest;
import com.dalreto.yuedao.data.net.NetWorkManager;
import com.dalreto.yuedao.ui.activity.TalentAppraiseActivity;
import com.dalreto.yuedao.ui.activity.TalentDetailActivity;
import com.dalreto.yuedao.ui.activity.order.AddAddressActivity;
import com.dalreto.yuedao.ui.activity.order.ConfigOrderActivity;
import com.dalreto.yuedao.ui.activity.order.CustomerAddressActivity;
import com.dalreto.yuedao.ui.activity.order.MyOrderActivity;
import com.dalreto.yuedao.ui.activity.order.MyRecieveOrderActivity;
import com.dalreto.yuedao.ui.activity.order.OrderDetailActivity;
import com.dalreto.yuedao.ui.activity.order.SelectTimeActivity;
import com.dalreto.yuedao.ui.activity.order.UserAddressLocationActivity;
import com.dalreto.yuedao.ui.activity.user.CommentActivity;
import com.dalreto.yuedao.ui.activity.user.VipPaymentActivity;
import com.dalreto.yuedao.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 15-19: book a service, addresses, my orders, review, the payment screen. */
public class OrderJobTest extends AppTestBase {
    /**
     * The customer account for every test here. It is also the contact number saved in addresses
     * and in the orders from placeOrders.
     */
    private static final String ME = "13900007001";

    /** Job 15: a service with a time and an address reaches the payment screen; no address is refused (in book). */
    @Test
    public void bookingWithTimeAndAddressReachesThePaymentScreen() {
        // Logging in and following the screen that the login starts leaves the session in place
        // for the network calls that follow.
        followStarted(loginThroughApp(ME));
        Intent pay = book();
        // The intent carries the amount in hundredths, and the payment screen shows 16800 as
        // "168.0".
        assertEquals(16800, pay.getIntExtra("order_amount", 0));
        VipPaymentActivity payment = launch(VipPaymentActivity.class, pay);
        assertTrue(visibleTexts(payment.getWindow().getDecorView()).contains("168.0"));
    }

    /**
     * Job 15: overnight hours are bookable from their start, as same-day hours are. Job 17: an order whose detail
     * failed to load ignores taps.
     */
    @Test
    public void overnightHoursStartAtTheirStartAndAnUnloadedOrderIgnoresTaps() throws Exception {
        // A window whose end comes before its start runs past midnight, so this one runs from
        // 22:00 to 02:00 the next day.
        TalentDetailEntity.DataBean talent = new TalentDetailEntity.DataBean();
        talent.workTimeStart = "22:00";
        talent.workTimeEnd = "02:00";
        SelectTimeActivity time = launch(SelectTimeActivity.class, new Intent().putExtra("talent_info", talent));
        // The first slot of the overnight window must be offered and pickable, as the first hour
        // of a same-day window is.
        pickTomorrowAt(time, "22:00");
        assertTrue(time.isFinishing());
        // The time sent back is the date followed by the hour, so only its ending is fixed.
        assertTrue(Shadows.shadowOf(time).getResultIntent().getStringExtra("selected_time").endsWith(" 22:00"));

        // With the server down, the detail load fails and the screen has no order to act on.
        server.stop();
        OrderDetailActivity detail = launch(OrderDetailActivity.class, new Intent().putExtra("order_id", "1"));
        waitFor("the failed load", () -> "网络异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        click(detail.findViewById(R.id.copy_address));
        click(detail.findViewById(R.id.cancel_order));
        // The toast is still the load-failure text, so neither tap produced a toast of its own.
        assertEquals("网络异常，请检查网络", ShadowToast.getTextOfLatestToast());
        // Brings the shared server back for the tests that follow.
        restartServer();
    }

    /** Job 16: add with a place from the search, edit, pick, delete on long press. */
    @Test
    public void addressIsAddedEditedPickedAndDeleted() {
        followStarted(loginThroughApp(ME));
        // An empty intent opens the address list in its plain list mode rather than from a
        // booking.
        CustomerAddressActivity list = launch(CustomerAddressActivity.class, new Intent());
        addAddress(list);
        RecyclerView rows = list.findViewById(R.id.address_recycler);
        assertTrue(visibleTexts(rows).containsAll(Arrays.asList("张三", "深圳市福田区深圳市民中心", "8栋801")));

        // The edit button starts the add screen for a result, prefilled with this row.
        click(row(rows, 0).findViewById(R.id.edit_address));
        AddAddressActivity edit = (AddAddressActivity) launchForResult(list);
        ((EditText) edit.findViewById(R.id.house_number)).setText("9栋902");
        click(edit.findViewById(R.id.save_address));
        // The list reloads when it gets the result, so the row shows the new house number only
        // after that answer arrives.
        returnResult(list, edit);
        waitFor("the edited row", () -> visibleTexts(rows).contains("9栋902"));

        // A tap on the row itself, rather than its edit button, picks the address and sets it as
        // this screen's result.
        click(row(rows, 0));
        AddNewAddressRequest picked = (AddNewAddressRequest) Shadows.shadowOf(list).getResultIntent()
                .getSerializableExtra("selected_address");
        assertEquals("9栋902", picked.houseNumber);
        // The latitude comes from the place that the search in addAddress chose, and it survives
        // the edit.
        assertEquals(22.5430, picked.latitude, 1e-6);

        // A long press opens a confirm dialog, and its post button confirms the delete.
        row(rows, 0).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.post));
        // Deleting the only address leaves the list empty, so the empty view replaces it.
        waitFor("the empty list", () -> list.findViewById(R.id.empty_view_layout).getVisibility() == View.VISIBLE);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** Job 17: an unpaid order is cancelled under "to pay"; a paid one the talent takes is confirmed finished. */
    @Test
    public void myOrdersCancelUnpaidAndFinishTakenOrder() {
        followStarted(loginThroughApp(ME));
        // book leaves one unpaid order, which lands under tab 1, "to pay".
        book();
        MyOrderActivity orders = launch(MyOrderActivity.class, new Intent());
        RecyclerView toPay = tab(orders, 1);
        waitFor("the order to pay", () -> visibleTexts(toPay).contains("待付款"));
        // On an unpaid row, operate_order cancels, after the dialog is confirmed.
        click(row(toPay, 0).findViewById(R.id.operate_order));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.post));
        // The cancelled order leaves the to-pay tab but stays under "all" with the cancelled
        // label.
        waitFor("the cancel", () -> toPay.getAdapter().getItemCount() == 0);
        RecyclerView all = tab(orders, 0);
        waitFor("the cancelled order", () -> visibleTexts(all).contains("已取消"));

        // finishedOrder leaves the order on tab 3, whose row offers the review button.
        assertTrue(visibleTexts(tab(finishedOrder(), 3)).contains("立即评价"));
    }

    /** Job 18: stars, text and a picture; the order then shows as done. */
    @Test
    public void reviewWithStarsTextAndPictureMakesTheOrderDone() throws Exception {
        followStarted(loginThroughApp(ME));
        MyOrderActivity orders = finishedOrder();
        click(row(tab(orders, 3), 0));
        // Tapping the row opens the order's detail screen.
        OrderDetailActivity detail = (OrderDetailActivity) followStarted(orders);
        // The operate button reads "review now" only once the detail has loaded the finished
        // order.
        waitFor("the detail", () -> "立即评价".contentEquals(text(detail, R.id.order_operate)));
        click(detail.findViewById(R.id.order_operate));
        CommentActivity comment = (CommentActivity) followStarted(detail);

        // The fourth star, at index 3, sets the label text that this line checks.
        click(((ViewGroup) comment.findViewById(R.id.comment_star_layout)).getChildAt(3));
        assertEquals("很不错", text(comment, R.id.comment_text));
        ((EditText) comment.findViewById(R.id.comment_content)).setText("准时到达，手法专业");
        RecyclerView pictures = comment.findViewById(R.id.picture_recycler);
        // The first pick adds a picture ahead of the add tile.
        pickPicture(pictures);
        click(row(pictures, 0).findViewById(R.id.iv_del));
        // After the delete, only the add tile is left, so the count drops back to 1.
        assertEquals(1, pictures.getAdapter().getItemCount());
        pickPicture(pictures);

        click(comment.findViewById(R.id.submit));
        // Submitting closes the review screen, and the detail then refreshes into its done state.
        waitFor("the review", comment::isFinishing);
        waitFor("the done order", () -> detail.findViewById(R.id.order_operate).getVisibility() == View.GONE);
        // A done order offers only deletion, in the place of cancel.
        assertEquals("删除订单", text(detail, R.id.cancel_order));
        detail.onBackPressed();
        // Going back, the to-review list reloads without the reviewed order.
        waitFor("the list without it", () -> tab(orders, 3).getAdapter().getItemCount() == 0);

        // 阿杰's reviews: the row that shows these pictures, recycled for his earlier review without any, shows none
        Activity reviews = launch(TalentAppraiseActivity.class, new Intent().putExtra("talent_id", "1002"));
        // The talent has two reviews: the one just made, with pictures, and an earlier one
        // without.
        RecyclerView list = reviews.findViewById(R.id.talent_appraise_recycler);
        waitFor("his two reviews", () -> list.getAdapter().getItemCount() == 2);
        // Only the row showing pictures has an adapter on its nested list. If row 0 has one,
        // withPictures is 0 and the holder is later rebound to position 1; otherwise the reverse.
        int withPictures = ((RecyclerView) row(list, 0).findViewById(R.id.talent_pictures_recycler)).getAdapter() != null ? 0 : 1;
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row(list, withPictures));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.talent_pictures_recycler).getVisibility());
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 1 - withPictures);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.talent_pictures_recycler).getVisibility());
    }

    /** Job 19: the methods the backend opens, the countdown; WeChat and Alipay answer unpaid, the order stays so. */
    @Test
    public void paymentScreenLeavesTheOrderUnpaid() {
        followStarted(loginThroughApp(ME));
        book();
        MyOrderActivity orders = launch(MyOrderActivity.class, new Intent());
        RecyclerView toPay = tab(orders, 1);
        // On a to-pay row, update_order_state opens the payment screen for that order.
        click(row(toPay, 0).findViewById(R.id.update_order_state));
        VipPaymentActivity payment = (VipPaymentActivity) followStarted(orders);
        // The payment methods are hidden until the backend says which are open, so both must turn
        // visible.
        waitFor("the pay methods", () -> payment.findViewById(R.id.wx_pay_layout).getVisibility() == View.VISIBLE
                && payment.findViewById(R.id.ali_pay_layout).getVisibility() == View.VISIBLE);
        // The countdown starts below 30 minutes.
        assertTrue(text(payment, R.id.payment_residue_time).startsWith("支付剩余时间：29:"));

        ((CheckBox) payment.findViewById(R.id.select_wechat_pay)).setChecked(true);
        click(payment.findViewById(R.id.payment_submit));
        // WeChat (not installed here) would answer at WXPayEntryActivity, signed as its SDK checks: cancelled
        PayResp cancelled = new PayResp();
        // A user-cancel code stands for the answer the payment app would send when the user backs
        // out.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle answer = new Bundle();
        cancelled.toBundle(answer);
        // The extras below are the ones the SDK checks before it accepts an incoming answer. The
        // checksum is computed by the SDK's own method, so the check passes.
        launch(WXPayEntryActivity.class, new Intent().putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 1, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", 5));
        // A cancelled answer is reported as a failed payment.
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        ((CheckBox) payment.findViewById(R.id.select_alipay)).setChecked(true);
        // The two method boxes exclude each other, so checking Alipay clears WeChat.
        assertFalse(((CheckBox) payment.findViewById(R.id.select_wechat_pay)).isChecked());
        click(payment.findViewById(R.id.payment_submit));
        click(row(toPay, 0));
        OrderDetailActivity detail = (OrderDetailActivity) followStarted(orders);
        // After both attempts, the order's detail still offers "pay now", so no payment was
        // recorded.
        waitFor("the order still to pay", () -> "立即支付".contentEquals(text(detail, R.id.order_operate)));
        // The payment screen stays open after an unpaid answer.
        assertFalse(payment.isFinishing());
    }

    /** Job 17: a further page of orders that fails to load comes on the next pull, once the backend is back. */
    @Test
    public void failedFurtherPageOfOrdersComesOnTheNextPull() throws Exception {
        followStarted(loginThroughApp(ME));
        // 21 orders are one more than a page of 20, so a second page holds one order.
        placeOrders(21);
        MyOrderActivity orders = launch(MyOrderActivity.class, new Intent());
        RecyclerView all = tab(orders, 0);
        waitFor("the first page", () -> all.getAdapter().getItemCount() == 20);
        server.stop();
        all.scrollToPosition(19);
        // The list must be scrolled to its end before a pull-up asks for more.
        waitFor("the end of the list", () -> !all.canScrollVertically(1));
        pullUp((SmartRefreshLayout) all.getParent());
        // The failed page load adds nothing and keeps the 20 rows already shown.
        assertEquals(20, all.getAdapter().getItemCount());

        restartServer();
        // The restarted server has lost the session and orders, as the final count shows, so both
        // are made again. The next pull then fetches page 2 with its single order: 20 + 1 = 21.
        loginThroughApp(ME);
        placeOrders(21);
        pullUp((SmartRefreshLayout) all.getParent());
        assertEquals(21, all.getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- shared steps

    /** Orders 阿杰's first service for tomorrow 10:00 at the first saved address (added if none): the pay intent. */
    private Intent book() {
        // This talent's first service is the one booked here, and it is the service that
        // placeOrders also uses.
        TalentDetailActivity talent = launch(TalentDetailActivity.class, new Intent().putExtra("talent_id", "1002"));
        click(row(talent.findViewById(R.id.talent_service_recycler), 0).findViewById(R.id.create_order));
        ConfigOrderActivity confirm = (ConfigOrderActivity) followStarted(talent);

        click(confirm.findViewById(R.id.select_time_layout));
        SelectTimeActivity time = (SelectTimeActivity) launchForResult(confirm);
        pickTomorrowAt(time, "10:00");
        returnResult(confirm, time);

        click(confirm.findViewById(R.id.immediate_payment));
        // Trying to pay with a time but no address is refused with this toast and starts nothing.
        assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());

        click(confirm.findViewById(R.id.select_address_add_layout));
        CustomerAddressActivity addresses = (CustomerAddressActivity) launchForResult(confirm);
        RecyclerView rows = addresses.findViewById(R.id.address_recycler);
        // The list has loaded once it shows either rows or its empty view, and only then can the
        // code tell whether an address must be added.
        waitFor("the addresses", () -> rows.getAdapter().getItemCount() > 0
                || addresses.findViewById(R.id.empty_view_layout).getVisibility() == View.VISIBLE);
        if (rows.getAdapter().getItemCount() == 0) {
            addAddress(addresses);
        }
        click(row(rows, 0));
        // Picking row 0 sets it as the list's result, and that result fills the order's address.
        returnResult(confirm, addresses);

        click(confirm.findViewById(R.id.immediate_payment));
        // A valid order closes the confirm screen and starts payment with the intent returned
        // here.
        waitFor("the order", confirm::isFinishing);
        Intent pay = Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals(VipPaymentActivity.class.getName(), pay.getComponent().getClassName());
        return pay;
    }

    /** Picks a photo in the gallery that the add tile opens; the app uploads it. */
    private static void pickPicture(RecyclerView pictures) throws Exception {
        // The count includes the add tile, so row before-1 is that tile.
        int before = pictures.getAdapter().getItemCount();
        // A small temporary file stands in for the user's photo; its type is given as image/jpeg.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        pickInGallery((Activity) pictures.getContext(), row(pictures, before - 1).findViewById(R.id.fiv), photo, "image/jpeg");
        // The list grows by one only once the upload has answered.
        waitFor("the uploaded picture", () -> pictures.getAdapter().getItemCount() == before + 1);
    }

    /** Adds 张三's address at the place found for "市民中心" through the add screen. */
    private void addAddress(CustomerAddressActivity list) {
        // These permissions are granted before the add and map screens ask for them, so no request
        // prompt interrupts the flow.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(list.findViewById(R.id.add_address));
        AddAddressActivity add = (AddAddressActivity) launchForResult(list);
        click(add.findViewById(R.id.select_address_layout1));
        UserAddressLocationActivity map = (UserAddressLocationActivity) launchForResult(add);
        ((EditText) map.findViewById(R.id.location_edit)).setText("市民中心");
        ListView places = map.findViewById(R.id.location_listview);
        // The place list fills from the search answer, so the test waits before picking the first
        // place.
        waitFor("the places", () -> places.getAdapter().getCount() > 0);
        // Picking by position needs no view, so null is passed for it.
        places.performItemClick(null, 0, 0);
        click(map.findViewById(R.id.location_confirm));
        returnResult(add, map);
        ((EditText) add.findViewById(R.id.house_number)).setText("8栋801");
        ((EditText) add.findViewById(R.id.related_person)).setText("张三");
        ((EditText) add.findViewById(R.id.related_number)).setText(ME);
        click(add.findViewById(R.id.save_address));
        returnResult(list, add);
        RecyclerView rows = list.findViewById(R.id.address_recycler);
        // The address list reloads after the save, so the row appears only once that answer
        // arrives.
        waitFor("the address row", () -> rows.getAdapter().getItemCount() > 0);
    }

    /**
     * Books and pays (the test's own markPaid) an order, lets the seed talent 阿杰 take it on his
     * received orders, confirms it finished under "to be served"; returns my orders, the order
     * under "to review".
     */
    private MyOrderActivity finishedOrder() {
        // The test server marks the order paid, with no payment screen involved.
        server.markPaid(book().getStringExtra("order_id"));
        // This account is the talent who offers the booked service, so the order shows among the
        // orders they received.
        loginThroughApp("13800000002");
        MyRecieveOrderActivity received = launch(MyRecieveOrderActivity.class, new Intent());
        // Tab 1 of the received orders holds the paid orders waiting to be taken.
        RecyclerView waiting = tab(received, 1);
        click(row(waiting, 0).findViewById(R.id.update_order_state));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.post));
        // A taken order leaves the waiting tab.
        waitFor("the taken order", () -> waiting.getAdapter().getItemCount() == 0);

        loginThroughApp(ME);
        MyOrderActivity orders = launch(MyOrderActivity.class, new Intent());
        RecyclerView toServe = tab(orders, 2);
        // On the customer's "to be served" tab, update_order_state confirms the order finished.
        click(row(toServe, 0).findViewById(R.id.update_order_state));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.post));
        waitFor("the finished order", () -> toServe.getAdapter().getItemCount() == 0);
        RecyclerView toReview = tab(orders, 3);
        // The finished order moves to tab 3, "to review".
        waitFor("the order to review", () -> visibleTexts(toReview).contains("待评价"));
        return orders;
    }

    /** Places n orders of 阿杰's first service straight through the app's API, as n bookings would. */
    private static void placeOrders(int n) {
        // One request object is sent n times, so every order has the same fields.
        AddOrderRequest order = new AddOrderRequest();
        order.talentId = "1002";
        order.serviceItemId = 201;
        // A date far ahead keeps each order time in the future.
        order.orderTime = "2030-01-01 10:00";
        order.customerAddress = "深圳市福田区深圳市民中心";
        order.customerName = "张三";
        order.customerPhone = ME;
        for (int i = 0; i < n; i++) {
            // blockingFirst waits for each answer, and every call must return code 200.
            assertEquals(Integer.valueOf(200), NetWorkManager.getInstance().getApiService().addOrder(order).blockingFirst().code);
        }
    }

    private static String text(Activity screen, int id) {
        // The view with the given id is expected to be a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The order list on one tab of an orders screen, once the tab is shown. */
    /** Picks tomorrow's slot at the given hour on the time screen and submits it. */
    private static void pickTomorrowAt(SelectTimeActivity time, String hour) {
        // date_2_layout is the second date offered, which is tomorrow.
        click(time.findViewById(R.id.date_2_layout));
        RecyclerView slots = time.findViewById(R.id.recyclerView);
        int slot = 0;
        // The scan moves through the slots until one shows the wanted hour.
        while (!hour.contentEquals(((TextView) row(slots, slot).findViewById(R.id.select_time)).getText())) {
            slot++;
        }
        click(row(slots, slot));
        click(time.findViewById(R.id.submit));
    }

    private static RecyclerView tab(Activity orders, int index) {
        // Setting the current item makes the pager create and show that tab's fragment.
        ViewPager pager = orders.findViewById(R.id.order_view_pager);
        pager.setCurrentItem(index);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        // The fragment has its view only after it has been shown, so the list is read from it only
        // once it exists.
        waitFor("tab " + index, () -> page.getView() != null && page.getView().findViewById(R.id.order_recycler) != null);
        return page.getView().findViewById(R.id.order_recycler);
    }

    private static Activity launchForResult(Activity from) {
        // The start is read from the for-result queue to get the intent that screen was started
        // with.
        Intent next = Shadows.shadowOf(from).getNextStartedActivityForResult().intent;
        // The same start is also queued as a plain start, and taking it here keeps a later
        // followStarted from returning this screen again.
        Shadows.shadowOf(from).getNextStartedActivity();
        try {
            return launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded fails the test rather than being skipped.
            throw new AssertionError(e);
        }
    }

    /** Hands a screen's result, once it finishes, back to the screen that started it. */
    private static void returnResult(Activity to, Activity finished) {
        waitFor(finished.getClass().getSimpleName() + " to finish", finished::isFinishing);
        // The finished screen's own intent identifies the request, and its result code and data
        // are delivered to the starting screen.
        Shadows.shadowOf(to).receiveResult(finished.getIntent(), Shadows.shadowOf(finished).getResultCode(),
                Shadows.shadowOf(finished).getResultIntent());
    }

    /** The laid-out row at a position of a list. */
    private static View row(RecyclerView list, int position) {
        // No layout pass runs in the tests, so the list is measured and laid out on each check
        // until the row at this position has a view.
        waitFor("row " + position, () -> {
            // The 8000-pixel height lets many rows lay out at once without scrolling.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            return list.getLayoutManager().findViewByPosition(position) != null;
        });
        return list.getLayoutManager().findViewByPosition(position);
    }
}
