/*
 * Shared string constants: four business status-feed URLs, a recommended-apps banner URL, display
 * titles, and an analytics key placeholder.
 */
package com.dalvomex.coupon.res;

public interface Res {
    /**
     * Each feed URL has a title constant with the same prefix; FAV_TITLE has no feed URL.
     */
    String DQ = "http://api.coupon-feed.example/1/businesses/4d67347bb48d3e4bdf002f1c/statuses.json?per_page=100";

    String MC = "http://api.coupon-feed.example/1/businesses/4de85552b48d3e08f0000086/statuses.json?per_page=100";

    String BK = "http://api.coupon-feed.example/1/businesses/4e1578b5b48d3e2f7a000799/statuses.json?per_page=100";

    String WS = "http://api.coupon-feed.example/1/businesses/4e48d96cb48d3e3f47000001/statuses.json?per_page=100";

    String APP = "http://api.coupon-feed.example/1/banner_items.json?v=app_recomend_android";

    String DQ_TITLE = "DQ";

    String MC_TITLE = "麦当劳";

    String BK_TITLE = "汉堡王";

    String WS_TITLE = "屈臣氏";

    String FAV_TITLE = "我的收藏";

    String FLURRY_KEY = "YOUR_FLURRY_KEY";
}
