package com.torbetix.app.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.network.ApiClient;
import backend.BackendStub;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.JobTest;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseResponse2;
import com.torbetix.app.hotel.model.HotelPriceDetail;
import com.torbetix.app.hotel.model.HotelPriceProduct;
import com.torbetix.app.hotel.model.HotelPriceRequest;
import com.torbetix.app.hotel.model.HotelPriceResponse;
import com.torbetix.app.hotel.model.HotelRoomOrderRequest;
import com.torbetix.app.hotel.model.HotelRoomOrderResponse;
import com.torbetix.app.hotel.model.ProductInfo;
import com.torbetix.app.hotel.model.Service;
import com.torbetix.app.hotel.model.UserInfo;
import com.torbetix.app.order.center.OrderCenterActivity;
import com.torbetix.app.order.detail.HotelOrderDetailActivity;
import com.torbetix.app.order.pay.PaymentActivity;
import com.torbetix.app.order.refund.HotelChangeDetailActivity;
import com.torbetix.app.order.refund.HotelRefundDetailActivity;
import com.torbetix.app.order.refund.HotelRefundResultActivity;
import com.torbetix.app.ui.MainActivity;

/**
 * The hotel jobs of a user, from the main screen: the list, a hotel's detail with its rooms and
 * album, a booking of two rooms up to the cashier, and for a paid booking its detail, a change of
 * the check-out day and a refund.
 */
public class HotelJobsTest extends JobTest {

    private static final String IN = LocalDate.now().plusDays(3).toString();
    private static final String OUT = LocalDate.now().plusDays(5).toString();

    /** The stand-in's answer to one of the app's LiveData requests. */
    @SuppressWarnings("unchecked")
    private static <T extends BaseResponse> T answer(LiveData<ApiResponse<T>> live) {
        AtomicReference<ApiResponse<T>> got = new AtomicReference<>();
        live.observeForever(got::set);
        waitFor("the stand-in's answer", () -> got.get() != null);
        return ((ApiSuccessResponse<T>) got.get()).getBody();
    }

    /** Room k of hotel 1 for two nights, room only. */
    private static HotelPriceProduct room(int k) {
        int price = 2 * (600 + 150 * k);
        return new HotelPriceProduct("room-1-" + k, "Room type " + k, "RP1" + k + "1", "H1", "R1" + k, String.valueOf(price), 1,
                IN, OUT, 2, 0, 1 + k, 1, 2 + k, "Room type " + k);
    }

    /** A booking of rooms 1 and 2 that the signed-in user made and paid earlier (world set-up through the app's API). */
    @SuppressWarnings("unchecked")
    private static String paidBooking() {
        HotelPriceResponse price = ((BaseResponse2<HotelPriceResponse>) answer(
                ApiClient.getApi().getHotelPrice(new HotelPriceRequest(new ArrayList<>(List.of(room(1), room(2))), 0)))).getData();
        List<ProductInfo> products = new ArrayList<>();
        for (HotelPriceDetail d : price.getDetail()) {
            products.add(ProductInfo.Companion.init(d));
        }
        HotelRoomOrderRequest request = new HotelRoomOrderRequest("H1", "hotel-1", new UserInfo("Li Lei", "13800000001", ""), products,
                "online", IN, OUT, price.getTotal_price(), "App", new Service("0", "0", "0", ""), "", "", "", "", new ArrayList<>(), "", "APP");
        String id = ((BaseResponse2<HotelRoomOrderResponse>) answer(ApiClient.getApi().submitHotelRoomOrder(request))).getData().getData();
        order(id).put("paid", Boolean.TRUE);
        return id;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> order(String id) {
        return (Map<String, Object>) BackendStub.state().table("orders").get(id);
    }

    /** From the main screen's home tab: the Hotels entry, then the hotel's card in the list. */
    private static HotelDetailActivity hotelDetail(String hotel) {
        MainActivity main = openApp();
        awaitText(main, "Hotels");
        tapText(main, "Hotels");
        HotelListActivity list = nextActivity(HotelListActivity.class);
        awaitText(list, hotel);
        tapText(list, hotel);
        HotelDetailActivity detail = nextActivity(HotelDetailActivity.class);
        awaitText(detail, "Room type 2");
        return detail;
    }

    /** From the main screen: the mine tab's orders, then the hotel order in the order centre. */
    private static HotelOrderDetailActivity orderDetail() {
        MainActivity main = openApp();
        tapText(main.findViewById(R.id.main_navigation_bar), "Me");
        tap(main.findViewById(R.id.view_mine_order_all));
        OrderCenterActivity center = nextActivity(OrderCenterActivity.class);
        awaitText(center, "Resort Hotel 1");
        tapText(center, "Resort Hotel 1");
        HotelOrderDetailActivity detail = nextActivity(HotelOrderDetailActivity.class);
        awaitText(detail, "Room type 2");
        return detail;
    }

    /** The row of the list around the shown text (the list's direct child that holds it). */
    private static View row(Object screen, String text) {
        View v = findText(screen, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The dialog of the bottom sheet (a dialog fragment) that the screen shows. */
    private static Dialog sheet(FragmentActivity activity) {
        waitFor("the sheet", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    return true;
                }
            }
            return false;
        });
        Dialog dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                dialog = ((DialogFragment) f).getDialog();
            }
        }
        return dialog;
    }

    /** Taps the day where the calendar draws it (a touch at that point of the month shown), turning the month if needed. */
    private static void tapDay(Dialog calendar, LocalDate day) {
        int[] turns = {R.id.leftButton, R.id.rightButton, R.id.rightButton, 0};
        for (int turn : turns) {
            if (tapDayShown(calendar.getWindow().getDecorView(), day)) {
                return;
            }
            if (turn != 0) {
                tap(calendar.findViewById(turn));
            }
        }
        throw new AssertionError("the calendar does not show " + day);
    }

    /** The Hotels entry lists the hotels; a hotel's card opens its detail with its rooms; its photos open the album, whose tabs show the outside and the room photos. */
    @Test
    public void hotelListDetailAndAlbum() throws IOException {
        HotelDetailActivity detail = hotelDetail("Resort Hotel 2");
        String text = shown(detail);
        assertTrue(text, text.contains("Resort Hotel 2") && text.contains("Room type 1") && text.contains("From ¥850"));
        findText(detail, "Pool");
        tapText(detail, "Photos");
        HotelAtlasActivity atlas = nextActivity(HotelAtlasActivity.class);
        awaitText(atlas, "Rooms 1");
        assertTrue(shown(atlas).contains("Rooms 2"));
        // each tab shows only its own photos
        String[][] tabs = {{"Outside", "Rooms"}, {"Rooms", "Outside"}};
        for (String[] tab : tabs) {
            tapText(atlas.findViewById(R.id.hotel_titles), tab[0]);
            awaitText(atlas, tab[0] + " 2");
            assertFalse(screenText(atlas), shown(atlas).contains(tab[1] + " 1"));
        }
        screenshot();

        // a room that comes without its list of offers still shows on the detail
        BackendStub.state().set("hotel.room2.products", "none");
        HotelDetailActivity noOffers = hotelDetail("Resort Hotel 1");
        assertTrue(shown(noOffers), shown(noOffers).contains("Room type 1"));
    }

    /**
     * On a hotel's detail, Book with no room chosen is refused; two rooms are chosen in the
     * room list and priced; the booking form refuses a missing guest name, then with name and phone
     * makes the order and the cashier opens for it (unpaid).
     */
    @Test
    public void bookTwoRoomsFromTheDetail() throws IOException {
        logIn("13800000001");
        HotelDetailActivity detail = hotelDetail("Resort Hotel 1");
        tapText(detail, detail.getString(R.string.hotel_detail_book));
        assertEquals(detail.getString(R.string.hotel_detail_choose_room), String.valueOf(ShadowToast.getTextOfLatestToast()));
        tap(row(detail, "Room type 1").findViewById(R.id.expansion));
        tap(row(detail, "Room type 1, room only").findViewById(R.id.add));
        awaitText(detail, "¥ 750.00");
        tap(row(detail, "Room type 2").findViewById(R.id.expansion));
        tap(row(detail, "Room type 2, with breakfast").findViewById(R.id.add));
        awaitText(detail, "¥ 1730.00");
        tapText(detail, detail.getString(R.string.hotel_detail_book));
        RoomOrderActivity form = nextActivity(RoomOrderActivity.class);
        String text = shown(form);
        assertTrue(text, text.contains("Room type 1, room only") && text.contains("Room type 2, with breakfast") && text.contains("1730.00"));
        tapText(form, form.getString(R.string.hotel_order_submit));
        assertEquals(form.getString(R.string.hotel_order_submit_tips), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue(BackendStub.state().table("orders").isEmpty());
        type(form.findViewById(R.id.order_edit_contact_name), "Li Lei");
        type(form.findViewById(R.id.order_edit_contact_phone), "13800000001");
        tapText(form, form.getString(R.string.hotel_order_submit));
        PaymentActivity cashier = nextActivityWhenStarted(PaymentActivity.class);
        Map<String, Object> order = order(cashier.getIntent().getStringExtra("id"));
        assertEquals("Li Lei", order.get("contact_name"));
        assertEquals(2, ((List<?>) order.get("rooms")).size());
        assertEquals("1730.00", order.get("amount"));
        assertFalse(Boolean.TRUE.equals(order.get("paid")));
        awaitText(cashier, "1730.00");
        screenshot();
    }

    /** A paid booking of two rooms, opened from the order centre, shows its hotel, rooms, guest and amount. */
    @Test
    public void hotelOrderDetail() throws IOException {
        logIn("13800000001");
        paidBooking();
        HotelOrderDetailActivity detail = orderDetail();
        String text = shown(detail);
        assertTrue(text, text.contains("Resort Hotel 1") && text.contains("Room type 1") && text.contains("Li Lei") && text.contains("3300.00"));
        assertTrue(detail.findViewById(R.id.button1).isShown());
        screenshot();
    }

    /**
     * A paid booking of two nights in two rooms: change the dates; confirm with no room
     * chosen opens nothing; room 1 gets a check-out one day earlier, tapped in the calendar; the
     * night given back is priced (less the service fee), the change is confirmed and its detail
     * shows it; the stand-in holds room 1 moved and room 2 as it was.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void changeTheCheckOutDay() throws IOException {
        logIn("13800000001");
        String id = paidBooking();
        HotelOrderDetailActivity detail = orderDetail();
        tapText(detail, detail.getString(R.string.hotel_order_manage));
        tapText(sheet(detail), detail.getString(R.string.hotel_order_change_dates));
        OrderChangeActivity rooms = nextActivity(OrderChangeActivity.class);
        awaitText(rooms, "Room type 2");
        tapText(rooms, rooms.getString(R.string.hotel_order_rooms_confirm));
        assertNull("no room chosen yet", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tapText(rooms, "Room type 1");
        tapText(rooms, rooms.getString(R.string.hotel_order_rooms_confirm));
        OrderChangeChooseTimeActivity time = nextActivity(OrderChangeChooseTimeActivity.class);
        tap(time.findViewById(R.id.checkOutTime));
        LocalDate newOut = LocalDate.parse(IN).plusDays(1);
        Dialog calendar = sheet(time);
        tapDay(calendar, newOut);
        tapText(calendar, time.getString(R.string.hotel_order_rooms_confirm));
        awaitText(time, "675.00");
        tapText(time, time.getString(R.string.hotel_order_rooms_confirm));
        HotelChangeDetailActivity changed = nextActivityWhenStarted(HotelChangeDetailActivity.class);
        awaitText(changed, "Room type 1");
        assertTrue(shown(changed).contains("750.00"));
        List<Map<String, Object>> booked = (List<Map<String, Object>>) order(id).get("rooms");
        assertEquals(newOut.toString(), booked.get(0).get("check_out_date"));
        assertEquals(OUT, booked.get(1).get("check_out_date"));
        screenshot();
    }

    /**
     * A paid booking of two rooms: refund with a reason; confirm with no room chosen is
     * refused and opens nothing; room 1 is refunded; the result shows the amount and opens the
     * refund's detail; the stand-in holds room 1 refunded and room 2 still booked.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void refundARoom() throws IOException {
        logIn("13800000001");
        String id = paidBooking();
        HotelOrderDetailActivity detail = orderDetail();
        tapText(detail, detail.getString(R.string.hotel_order_manage));
        tapText(sheet(detail), detail.getString(R.string.hotel_order_refund_rooms));
        ReasonForReturnActivity reason = nextActivity(ReasonForReturnActivity.class);
        tapText(reason, reason.getString(R.string.refund_choose_reason_repeat));
        tapText(reason, reason.getString(R.string.hotel_order_rooms_confirm));
        ChooseRefundActivity rooms = nextActivity(ChooseRefundActivity.class);
        awaitText(rooms, "Room type 2");
        tapText(rooms, rooms.getString(R.string.hotel_order_rooms_confirm));
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tapText(rooms, "Room type 1");
        tapText(rooms, rooms.getString(R.string.hotel_order_rooms_confirm));
        HotelRefundResultActivity result = nextActivityWhenStarted(HotelRefundResultActivity.class);
        awaitText(result, "1500.00");
        tap(result.findViewById(R.id.hotel_order_detail_layout));
        HotelRefundDetailActivity refund = nextActivity(HotelRefundDetailActivity.class);
        awaitText(refund, "Room type 1");
        assertTrue(shown(refund).contains("1500.00"));
        List<Map<String, Object>> booked = (List<Map<String, Object>>) order(id).get("rooms");
        assertEquals("REFUNDED", booked.get(0).get("status"));
        assertEquals("BOOKED", booked.get(1).get("status"));
        screenshot();
    }
}
