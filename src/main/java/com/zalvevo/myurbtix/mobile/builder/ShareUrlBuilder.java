/*
 * Builds browser share URLs for Facebook, Twitter and Weibo by filling brace placeholders in fixed
 * templates. Each public method pulls fields from the wrapper's UrlShareInformation and passes
 * them to a private overload. That overload substitutes Uri.encode'd values, so spaces, ampersands
 * and slashes in titles or links do not split the query string.
 */
package com.zalvevo.myurbtix.mobile.builder;

import android.net.Uri;

import com.zalvevo.myurbtix.mobile.model.ShareInformationWrapper;
import com.zalvevo.myurbtix.mobile.model.UrlShareInformation;

public class ShareUrlBuilder {
    private static final String facebookAppId = "YOUR_FACEBOOK_APP_ID";
    private static final String facebookRedirectUrl = "http://m.facebook.com";

    /**
     * Placeholders are filled with String.replace, which substitutes every occurrence literally. A
     * placeholder name not present in a template leaves that template unchanged.
     */
    private static final String facebookUrlFormat = "http://www.facebook.com/dialog/feed?app_id={appId}&link={shareUrl}&picture={imageUrl}&name=URBTIX&caption={title}&description={description}&redirect_uri={redirectUrl}&display=popup";
    private static final String twitterShareUrlFormat = "https://twitter.com/intent/tweet?text={shareText}";
    private static final String weiboShareUrlFormat = "http://service.weibo.com/share/share.php?url={shareUrl}&appkey=&title={title}&pic={imageUrl}&ralateUid=&language=en_us";

    public static String buildFacebookShareUrl(final ShareInformationWrapper shareInformationWrapper){
        UrlShareInformation urlShareInformation = shareInformationWrapper.getUrlShareInformation();
        return buildFacebookShareUrl(urlShareInformation.getShareUrl(), urlShareInformation.getImageUrl(), urlShareInformation.getTitle(), urlShareInformation.getDescription());
    }

    /**
     * The fixed redirect URL is encoded as well, because it is itself a URL nested inside a query
     * value.
     */
    private static String buildFacebookShareUrl(final String shareUrl, final String imageUrl, final String title, final String description){
        return facebookUrlFormat.
                replace("{appId}", facebookAppId).
                replace("{shareUrl}", Uri.encode(shareUrl)).
                replace("{imageUrl}", Uri.encode(imageUrl)).
                replace("{title}", Uri.encode(title)).
                replace("{description}", Uri.encode(description)).
                replace("{redirectUrl}", Uri.encode(facebookRedirectUrl));
    }

    public static String buildTwitterShareUrl(final ShareInformationWrapper shareInformationWrapper){
        UrlShareInformation urlShareInformation = shareInformationWrapper.getUrlShareInformation();
        return buildTwitterShareUrl(urlShareInformation.getShareUrl(), urlShareInformation.getTitle());
    }

    /**
     * Title and link are sent as one tweet text. Title "Show" and link "x" give "Show - x", which
     * encodes to Show%20-%20x.
     */
    private static String buildTwitterShareUrl(final String shareUrl, final String title){
        return twitterShareUrlFormat.replace("{shareText}", Uri.encode(title + " - " + shareUrl ));
    }

    public static String buildWeiboShareUrl(final ShareInformationWrapper shareInformationWrapper){
        UrlShareInformation urlShareInformation = shareInformationWrapper.getUrlShareInformation();
        return buildWeiboShareUrl(urlShareInformation.getShareUrl(), urlShareInformation.getImageUrl(), urlShareInformation.getTitle());
    }

    /**
     * Only the link, image and title are filled in; the other query parameters stay exactly as
     * written in the template.
     */
    private static String buildWeiboShareUrl(String shareUrl, String imageUrl, String title) {
        return weiboShareUrlFormat.
                replace("{shareUrl}", Uri.encode(shareUrl)).
                replace("{imageUrl}", Uri.encode(imageUrl)).
                replace("{title}", Uri.encode(title));
    }
}
