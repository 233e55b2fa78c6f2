/*
 * Forwards page-open requests from other modules to FtUtils, unpacking each parameter object into
 * the helper's arguments.
 */
package com.velralio.ft.openservice;

import com.velralio.comp_service.service.ITransferService;
import com.velralio.ft.utils.FtUtils;
import com.velralio.lib.common.entity.teflight.GoToFlightPageList;
import com.velralio.lib.common.entity.teflight.GoToOrderDetail;

/**
 * 机票模块对外的页面转交服务（TEFLIGHT_TRANSFER_SERVICE）：打开机票列表与订单详情。
 * internal 为 true 时是国内机票。
 */
public class FlightTransferService implements ITransferService {

    @Override
    public void transfer(GoToFlightPageList param) {
        // The preload flag and search entity pass through unchanged to the list page helper.
        FtUtils.gotoSearchFlight(param.getContext(), param.isInternal(), param.getFlightSearchListEntity(), param.isPreload());
    }

    @Override
    public void transfer(GoToOrderDetail param) {
        FtUtils.gotoFlightOrderDetail(param.getContext(), param.getOrderNo(), param.isInternal(), param.isGoBackHome());
    }
}
