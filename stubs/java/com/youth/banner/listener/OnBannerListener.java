// Stand-in for Banner (com.youth.banner:banner 1.4.x, not served by any registry): click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position 为被点击图片在 setImages 列表中的下标 */
    void OnBannerClick(int position);
}
