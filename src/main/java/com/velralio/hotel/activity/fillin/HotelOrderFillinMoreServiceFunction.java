package com.velralio.hotel.activity.fillin;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.BookedInvoiceDetail;
import com.velralio.hotel.entity.CustomerInvoice;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.SpecialOption;

import java.util.List;

/**
 * 酒店订单填写页，更多服务区: the bed request chosen from the special options and the invoice
 * the order asks for.
 */
public class HotelOrderFillinMoreServiceFunction extends HotelOrderFillinFunctionModel {

    private View serviceLayout;
    private TextView bedView;
    private TextView invoiceView;
    private List<SpecialOption> specialOptions;
    /** What the invoice row says: the invoice title, or "" without an invoice. */
    private String invoiceText = "";

    public HotelOrderFillinMoreServiceFunction(HotelOrderActivity activity) {
        super(activity);
    }

    public void initViews(boolean isRestored) {
        serviceLayout = findView(R.id.hotel_order_fillin_service_layout);
        bedView = (TextView) findView(R.id.hotel_order_fillin_selectedbed);
        invoiceView = (TextView) findView(R.id.hotel_order_fillin_invoice);
        initData();
    }

    public void setListeners() {
        if (bedView != null) {
            bedView.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showBedTypeDialog();
                }
            }));
        }
        if (invoiceView != null) {
            invoiceView.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.invoiceEnabled) {
                        activity.gotoInvoiceFillin();
                    }
                }
            }));
        }
    }

    /**
     * The bed row shows only while there are special options to choose from; the invoice row while
     * the room can be invoiced here or an invoice is chosen. A room can be invoiced here when it is
     * prepaid and its InvoiceMode is 1, the rooms its callers hand the invoice main customers for.
     */
    public void initData() {
        Room room = activity.submitParam.RoomInfo;
        activity.invoiceEnabled = room.isPrepayRoom() && room.InvoiceMode == Room.INVOICE_MODE_ELONG;
        boolean hasOptions = specialOptions != null && !specialOptions.isEmpty();
        boolean hasInvoice = activity.invoiceEnabled || !TextUtils.isEmpty(invoiceText);
        if (bedView != null) {
            bedView.setVisibility(hasOptions ? View.VISIBLE : View.GONE);
        }
        if (invoiceView != null) {
            invoiceView.setText(invoiceText);
            invoiceView.setVisibility(hasInvoice ? View.VISIBLE : View.GONE);
        }
        if (serviceLayout != null) {
            serviceLayout.setVisibility(hasOptions || hasInvoice ? View.VISIBLE : View.GONE);
        }
    }

    public void setSpecialOptions(List<SpecialOption> specialOptions) {
        this.specialOptions = specialOptions;
        if (bedView != null && specialOptions != null && !specialOptions.isEmpty()
                && specialOptions.get(0) != null && TextUtils.isEmpty(bedView.getText())) {
            bedView.setText(specialOptions.get(0).getCodeContext());
        }
        initData();
    }

    /** Shows the invoice returned by the invoice screen, else the booked invoice detail. */
    public void showInvoice(CustomerInvoice customerInvoice, BookedInvoiceDetail bookedInvoiceDetail) {
        if (customerInvoice != null && !TextUtils.isEmpty(customerInvoice.InvoiceTitle)) {
            invoiceText = customerInvoice.InvoiceTitle;
        } else if (bookedInvoiceDetail != null && !TextUtils.isEmpty(bookedInvoiceDetail.invoiceTitle)) {
            invoiceText = bookedInvoiceDetail.invoiceTitle;
        } else {
            invoiceText = "";
        }
        initData();
    }

    public void clearInvoice() {
        invoiceText = "";
        initData();
    }

    public void updateInvoiceInfo(CustomerInvoice customerInvoice, BookedInvoiceDetail bookedInvoiceDetail) {
        showInvoice(customerInvoice, bookedInvoiceDetail);
    }

    public void clearInvoiceInfo() {
        clearInvoice();
    }

    public String getInvoiceText() {
        return invoiceText;
    }
}
