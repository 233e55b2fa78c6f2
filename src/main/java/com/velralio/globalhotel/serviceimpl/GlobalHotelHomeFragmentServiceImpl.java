package com.velralio.globalhotel.serviceimpl;

import com.velralio.comp_service.serviceadapter.FragmentServiceAdapter;

/**
 * 国际酒店模块登记的首页 Fragment 服务（"gHotelHomeFragment"）。本模块不提供首页 Fragment，
 * getFragment 沿用 FragmentServiceAdapter 的 null。
 */
public class GlobalHotelHomeFragmentServiceImpl extends FragmentServiceAdapter {
}
