// Stand-in for the Umeng social SDK (com.umeng.socialize), not served: only what the app calls.
package com.umeng.socialize.bean;

import java.util.Arrays;
import java.util.List;

/**
 * 分享面板要列出的平台。
 */
public class SocializeConfig {

    private List<SHARE_MEDIA> platforms = Arrays.asList(SHARE_MEDIA.values());

    public void setPlatforms(SHARE_MEDIA... platforms) {
        this.platforms = Arrays.asList(platforms);
    }

    public List<SHARE_MEDIA> getPlatforms() {
        return platforms;
    }
}
