/*
 * Fills one row of a recent-orders list with a flight ticket. The constructor inflates the row
 * layout into this LinearLayout and binds its views, then bindJourneys reads the ordered journey
 * segments and sets the route cities, flight numbers, times, transfer cities, price and the
 * go/return flag. Whether the pay button and its separator line show depends on three things: the
 * payVisible flag that bindJourneys stores first, the trip type of the first segment, and whether
 * the order is history. A pay callback is attached separately through setPayClickListener. Each
 * method first offers its call to PatchProxy and returns early when the proxy reports it handled
 * it.
 */
package com.velralio.myelong.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velralio.android.myelong.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.myelong.entity.RecentFlightJourneyInfo;
import com.velralio.myelong.enumerations.TripType;
import com.velralio.myelong.utils.MyElongUserUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.util.List;

public class RecentOrderFlightTicketInfoView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tv_flight_go_or_comeback_flag)
    TextView flightGoOrComeFlag;
    @BindView(R.id.tv_flight_start_city)
    TextView flightStartCity;
    @BindView(R.id.tv_flight_end_city)
    TextView flightEndCity;
    @BindView(R.id.tv_flight_ticket_amount)
    TextView flightAmount;
    @BindView(R.id.tv_flight_transfer_city_info)
    TextView flightTransferInfo;
    @BindView(R.id.tv_flight_details)
    TextView flightDetails;
    @BindView(R.id.tv_flight_start_time_desc)
    TextView flightStartTime;
    @BindView(R.id.tv_flight_end_time_desc)
    TextView flightEndTime;
    @BindView(R.id.iv_flight_ticket_line)
    ImageView ticketLine;
    @BindView(R.id.tv_flight_ticket_pay)
    TextView flightTicketPay;

    @BindView(R.id.tv_flight_ticket_grabbing)
    TextView ticketGrabbingTv;

    @BindView(R.id.ll_flight_time_desc)
    LinearLayout flightTimeDesc;

    private OnPayClickListener payClickListener;

    public RecentOrderFlightTicketInfoView(Context context) {
        this(context, null);
    }

    public RecentOrderFlightTicketInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentOrderFlightTicketInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with attachToRoot true makes the layout's children direct children of this
        // LinearLayout, so no extra wrapper view is added.
        LayoutInflater.from(context).inflate(R.layout.uc_item_flight_ticket_recent_info, this, true);
        // Binding must come after inflation, because the lookups by id need the inflated children
        // to exist.
        ButterKnife.bind(this);
    }

    /**
     * 绑定航段数据
     *
     * @param journeys        航段信息
     * @param amount          总价
     * @param flightTicketPay 是否显示支付按钮
     */
    public void bindJourneys(List<RecentFlightJourneyInfo> journeys, boolean isHistory,
                             BigDecimal amount, boolean flightTicketPay, int installmentStatus, int segmentCount) {
        // The booleans are boxed as Byte values of 1 or 0 for the proxy; when it reports the call
        // as supported, none of the binding below runs.
        if (PatchProxy.proxy(new Object[]{journeys, new Byte(isHistory ? (byte) 1 : (byte) 0), amount, new Byte(flightTicketPay ? (byte) 1 : (byte) 0), installmentStatus, segmentCount}, this, changeQuickRedirect, false, 30562, new Class[]{List.class, boolean.class, BigDecimal.class, boolean.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is stored before the empty check, so an empty list still changes what later pay
        // visibility updates use.
        this.payVisible = flightTicketPay;
        // A null or empty list leaves every view showing whatever the previous bind set.
        if (journeys != null && journeys.size() > 0) {
            // The amount is shown by default and hidden again only for a return segment.
            setViewVisible(flightAmount, true);
            // Only the first segment's trip type decides the flag and the pay visibility.
            String tripType = journeys.get(0).tripType;
            if (!TextUtils.isEmpty(tripType)) {
                if (tripType.equals(TripType.GO_TYPE.getValue())) {
                    setTripFlag(TripType.GO_TYPE, isHistory);
                    updatePayVisibility(TripType.GO_TYPE, isHistory);
                } else if (tripType.equals(TripType.BACK_TYPE.getValue())) {
                    setTripFlag(TripType.BACK_TYPE, isHistory);
                    updatePayVisibility(TripType.BACK_TYPE, isHistory);
                    setViewVisible(flightAmount, false);
                } else {
                    // For an unrecognised type the flag is hidden and pay visibility is not
                    // updated, so the button keeps its previous state.
                    setViewVisible(flightGoOrComeFlag, false);
                }
            } else {
                setViewVisible(flightGoOrComeFlag, false);
            }
            RecentFlightJourneyInfo start = journeys.get(0);
            // With a single segment, start and end are the same object, so both times and both
            // cities come from it.
            RecentFlightJourneyInfo end = journeys.get(journeys.size() - 1);
            TransDescEntity transDescEntity = buildTransDesc(journeys);
            // Status 4 shows the grabbing label. With two or more segments, only the first flight
            // number followed by the fixed text is shown, and the time row is hidden.
            if (installmentStatus == 4) {
                ticketGrabbingTv.setVisibility(View.VISIBLE);
                // 抢票多班
                if (segmentCount >= 2) {
                    flightDetails.setText(start.flightNo + "  " + "等多个航班");
                    flightTimeDesc.setVisibility(View.GONE);
                } else {
                    flightDetails.setText(transDescEntity.getDetails().trim());
                    flightTimeDesc.setVisibility(View.VISIBLE);
                    flightStartTime.setText("起 " + start.departDate + " " + start.departTime);
                    flightEndTime.setText("终 " + end.arriveDate + " " + end.arriveTime);
                }
            } else {
                ticketGrabbingTv.setVisibility(View.GONE);
                // The transfer text is written only in this branch, while its visibility is set
                // for both branches at the end.
                flightTransferInfo.setText(transDescEntity.getTransferInfo());
                flightDetails.setText(transDescEntity.getDetails().trim());
                flightTimeDesc.setVisibility(View.VISIBLE);
                flightStartTime.setText("起 " + start.departDate + " " + start.departTime);
                flightEndTime.setText("终 " + end.arriveDate + " " + end.arriveTime);
            }
            flightStartCity.setText(start.departCityNameCn);
            flightEndCity.setText(end.arriveCityNameCn);

            String moneyStr = MyElongUserUtil.formatAmount(amount);
            // The formatted amount gets a yuan sign prefix, for example a formatted "1280" shows
            // as "¥1280".
            flightAmount.setText("¥" + moneyStr);
            // The transfer row shows only for more than one segment, which also hides the bare
            // "(中转)" that buildTransDesc produces for a single segment.
            setViewVisible(flightTransferInfo, journeys.size() > 1);
        }
    }

    /**
     * Builds two strings from the segments in order. Details holds each segment's airline short
     * name plus flight number, joined by "/". Transfer info holds the departure city of each
     * segment after the first, joined by "、" and wrapped in "(中转" and ")". For example, segments
     * A1 departing P, A2 departing Q and A3 departing R give "A1/A2/A3" and "(中转Q、R)".
     */
    private TransDescEntity buildTransDesc(List<RecentFlightJourneyInfo> journeys) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{journeys}, this, changeQuickRedirect, false, 30563, new Class[]{List.class}, TransDescEntity.class);
        if (result.isSupported) {
            return (TransDescEntity) result.result;
        }
        TransDescEntity entity = new TransDescEntity();
        StringBuilder transferInfo = new StringBuilder();
        StringBuilder details = new StringBuilder();
        //先摆放中转内容与航班班次
        transferInfo.append("(中转");
        final int lastIndex = journeys.size() - 1;
        // Because lastIndex is size minus one, the last segment gets no trailing separator in
        // either string.
        for (int i = 0; i <= lastIndex; i++) {
            RecentFlightJourneyInfo info = journeys.get(i);
            //这一步表示的是，航班行的信息内容
            if (i != lastIndex) {
                details.append(info.airlineShortName);
                details.append(info.flightNo);
                details.append("/");
            } else {
                details.append(info.airlineShortName);
                details.append(info.flightNo);
            }

            //这一步表示过滤出中转内容
            if (i != 0) {
                if (i != lastIndex) {
                    transferInfo.append(info.departCityNameCn);
                    transferInfo.append("、");
                } else {
                    transferInfo.append(info.departCityNameCn);
                }
            }
        }
        transferInfo.append(")");
        entity.setTransferInfo(transferInfo.toString());
        entity.setDetails(details.toString());
        return entity;
    }

    /**
     * A null listener is stored, but any click listener already set on the pay button stays in
     * place.
     */
    public void setPayClickListener(final OnPayClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 30564, new Class[]{OnPayClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.payClickListener = listener;
        if (listener != null) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30570, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    listener.onPayClick();
                }
            };
            if (onClickListener instanceof View.OnClickListener) {
                // The click goes through OnClickListenerAgent, which wraps the listener that
                // forwards to onPayClick.
                flightTicketPay.setOnClickListener(new OnClickListenerAgent(onClickListener));
            } else {
                flightTicketPay.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Hidden views use GONE rather than INVISIBLE, so they take no space in the row. A null view
     * is ignored.
     */
    private void setViewVisible(View v, boolean visiable) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(visiable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30565, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int visible = visiable ? View.VISIBLE : View.GONE;
        if (v != null)
            v.setVisibility(visible);
    }

    private void setTicketLineVisiable(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30566, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (ticketLine != null) {
            setViewVisible(ticketLine, isShow);
        }
    }

    /**
     * The separator line and the pay button are shown or hidden together, and nothing changes if
     * the button field is null.
     */
    public void setFlightTicketPayVisiable(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30567, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (flightTicketPay != null) {
            setTicketLineVisiable(isShow);
            setViewVisible(flightTicketPay, isShow);
        }
    }

    private void setTripFlag(TripType tripType, boolean isHistory) {
        if (PatchProxy.proxy(new Object[]{tripType, new Byte(isHistory ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30568, new Class[]{TripType.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The go/return flag is visible only for history orders, but its text is still set either
        // way.
        boolean viewVisible = isHistory;
        setViewVisible(flightGoOrComeFlag, viewVisible);

        if (tripType != null) {
            // Any type other than go or back writes an empty string to the flag.
            String str = "";
            switch (tripType) {
                case GO_TYPE:
                    str = "去";
                    break;
                case BACK_TYPE:
                    str = "返";
                    break;
                default:
                    break;
            }
            flightGoOrComeFlag.setText(str);
        }

    }

    /**
     * Written by bindJourneys and read by updatePayVisibility, so it holds the pay setting of the
     * most recent bind.
     */
    private boolean payVisible;

    /**
     * For a history go segment, the line shows and the button hides no matter what payVisible
     * holds. For a history return segment or any non-history order, both follow payVisible.
     */
    private void updatePayVisibility(TripType tripType, boolean isHistory) {
        if (PatchProxy.proxy(new Object[]{tripType, new Byte(isHistory ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30569, new Class[]{TripType.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isHistory) {
            if (tripType.equals(TripType.GO_TYPE)) {
                setTicketLineVisiable(true);
                setViewVisible(flightTicketPay, false);
            } else if (tripType.equals(TripType.BACK_TYPE)) {
                setFlightTicketPayVisiable(payVisible);
            }
        } else {
            setFlightTicketPayVisiable(payVisible);
        }
    }

    public interface OnPayClickListener {
        void onPayClick();
    }

    /**
     * Carries the details and transfer strings from buildTransDesc back to bindJourneys.
     */
    public static class TransDescEntity {
        private String transferInfo;
        private String details;

        String getTransferInfo() {
            return transferInfo;
        }

        void setTransferInfo(String transferInfo) {
            this.transferInfo = transferInfo;
        }

        String getDetails() {
            return details;
        }

        void setDetails(String details) {
            this.details = details;
        }
    }


}
