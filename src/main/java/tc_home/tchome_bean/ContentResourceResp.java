package tc_home.tchome_bean;

import com.velralio.android.home.entity.ResourceContent;
import com.velralio.framework.netmid.response.BaseResponse;

import java.util.List;

/**
 * Response of the content resource query; the first item's content is the tip shown on the
 * search form.
 */
public class ContentResourceResp extends BaseResponse {

    private static final long serialVersionUID = 1L;
    public List<ResourceContent> contentList;
}
