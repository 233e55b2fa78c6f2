package com.velralio.hotel.activity.fillin;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.entity.BookedInvoiceDetail;
import com.velralio.hotel.entity.CustomerInvoice;
import com.velralio.hotel.entity.SpecialOption;

import java.util.List;

/**
 * 酒店订单填写页，更多服务区: the bed request chosen from the special options and the invoice
 * the order asks for.
 */
public class HotelOrderFillinMoreServiceFunction extends HotelOrderFillinFunctionModel {

    private View serviceLayout;
    private TextView bedView;
    private List<SpecialOption> specialOptions;
    /** What the invoice row says: the invoice title, or "" without an invoice. */
    private String invoiceText = "";

    public HotelOrderFillinMoreServiceFunction(HotelOrderActivity activity) {
        super(activity);
    }

    public void initViews(boolean isRestored) {
        serviceLayout = findView(R.id.hotel_order_fillin_service_layout);
        bedView = (TextView) findView(R.id.hotel_order_fillin_selectedbed);
        initData();
    }

    public void setListeners() {
        if (bedView == null) {
            return;
        }
        bedView.setOnClickListener(new OnClickListenerAgent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showBedTypeDialog();
            }
        }));
    }

    /** The bed row shows only while there are special options to choose from. */
    public void initData() {
        boolean hasOptions = specialOptions != null && !specialOptions.isEmpty();
        if (bedView != null) {
            bedView.setVisibility(hasOptions ? View.VISIBLE : View.GONE);
        }
        if (serviceLayout != null) {
            serviceLayout.setVisibility(hasOptions || !TextUtils.isEmpty(invoiceText) ? View.VISIBLE : View.GONE);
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
