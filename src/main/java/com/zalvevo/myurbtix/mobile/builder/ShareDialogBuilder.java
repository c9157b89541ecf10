/*
 * Shows a share menu as an AlertDialog list. Labels and icons become Item objects, an ArrayAdapter
 * draws each icon beside its text, and the tapped row's position selects an action. Positions are
 * matched against fixed index constants, so the item order in getItems must stay aligned with
 * them. Copy-link writes the share URL to the clipboard, and Facebook uses the SDK share dialog
 * when the Facebook app is present and a web share URL otherwise. Twitter and Weibo open web share
 * URLs from ShareUrlBuilder, and the calendar row, offered only when the wrapper's calendar menu
 * is valid, hands off to GoogleCalendarApiService.
 */
package com.zalvevo.myurbtix.mobile.builder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvevo.myurbtix.mobile.R;
import com.zalvevo.myurbtix.mobile.model.ShareInformationWrapper;
import com.zalvevo.myurbtix.mobile.model.UrlShareInformation;
import com.zalvevo.myurbtix.mobile.service.GoogleCalendarApiService;
import com.zalvevo.myurbtix.mobile.util.MessageResourceBundle;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Arrays;
import java.util.List;

public class ShareDialogBuilder {

    /**
     * Row positions in the list built by getItems. Reordering the items there without changing
     * these values sends taps to the wrong action.
     */
    private static final int ITEM_INDEX_COPYLINK = 0;
    private static final int ITEM_INDEX_FACEBOOK = 1;
    private static final int ITEM_INDEX_TWITTER = 2;
    private static final int ITEM_INDEX_WEIBO = 3;
    /**
     * Reachable only when getItems adds the fifth, calendar row. With four rows, no tap yields
     * index 4.
     */
    private static final int ITEM_INDEX_CALENDAR = 4;


    /**
     * Builds the rows, wraps them in an adapter, then creates and shows the dialog. Nothing is
     * returned, because every result happens inside the click listener.
     */
    public static void showShareDialog(final Activity activity, final MessageResourceBundle messageResourceBundle, final ShareInformationWrapper shareInformationWrapper) {
        Item[] items = getItems(activity, messageResourceBundle, shareInformationWrapper);
        ListAdapter adapter = createListAdapter(activity, items);
        createDialog(activity, messageResourceBundle, adapter, shareInformationWrapper);
    }

    private static void createDialog(final Activity activity, final MessageResourceBundle messageResourceBundle, final ListAdapter adapter, final ShareInformationWrapper shareInformationWrapper) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(messageResourceBundle.getString(activity, R.string.msg_share_title));
        // The click index is the adapter position, so it is compared against the ITEM_INDEX
        // constants. An index that matches none of them does nothing.
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int index) {
                if (index == ITEM_INDEX_COPYLINK) {

                    String shareUrl = shareInformationWrapper.getUrlShareInformation().getShareUrl();

                    // Below Honeycomb, only the older android.text ClipboardManager with setText
                    // is available. From Honeycomb on, the android.content ClipboardManager takes
                    // a ClipData.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(shareUrl);
                    } else {
                        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The first argument only labels the clip; the copied text itself is
                        // shareUrl.
                        ClipData clip = ClipData.newPlainText("Copy Link!", shareUrl);
                        clipboard.setPrimaryClip(clip);
                    }
                    // Confirms the copy with a short toast, whichever clipboard path was taken.
                    Toast.makeText(activity, messageResourceBundle.getString(activity, R.string.msg_share_link_copied), Toast.LENGTH_SHORT).show();
                } else if (index == ITEM_INDEX_FACEBOOK){
                    // Native sharing requires the Facebook app. Without it, the web feed dialog
                    // URL from ShareUrlBuilder is opened instead.
                    if(isFacebookAppInstalled(activity)){

                        UrlShareInformation urlShareInformation = shareInformationWrapper.getUrlShareInformation();
                        // All four fields come from the same UrlShareInformation that the web
                        // fallback uses, so both paths share the same link, title, image and
                        // description.
                        ShareLinkContent content = new ShareLinkContent.Builder()
                                .setContentUrl(Uri.parse(urlShareInformation.getShareUrl()))
                                .setContentTitle(urlShareInformation.getTitle())
                                .setImageUrl(Uri.parse(urlShareInformation.getImageUrl()))
                                .setContentDescription(urlShareInformation.getDescription())
                                .build();
                        ShareDialog.show(activity, content);

                    } else {
                        openBrowser(ShareUrlBuilder.buildFacebookShareUrl(shareInformationWrapper));
                    }
                } else if (index == ITEM_INDEX_TWITTER){
                    openBrowser(ShareUrlBuilder.buildTwitterShareUrl(shareInformationWrapper));
                } else if (index == ITEM_INDEX_WEIBO){
                    openBrowser(ShareUrlBuilder.buildWeiboShareUrl(shareInformationWrapper));
                } else if (index == ITEM_INDEX_CALENDAR){
                    GoogleCalendarApiService.showPerformanceListView(shareInformationWrapper,activity,messageResourceBundle);
                }
            }
            // Opens the URL with ACTION_VIEW, so the system chooses which app handles it.
            private void openBrowser(String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(intent);
            }
        });

        // The dialog is shown at once and not returned, so callers hold no reference to it.
        AlertDialog dialog = builder.create();

        dialog.show();

    }

    private static ListAdapter createListAdapter(final Activity context, final Item[] items) {
        // select_dialog_item is the framework's row layout for dialog lists. Its text1 view
        // receives each Item's toString(), which is the label.
        return new ArrayAdapter<Item>(context, android.R.layout.select_dialog_item, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Use super class to create the View
                View v = super.getView(position, convertView, parent);
                TextView tv = v.findViewById(android.R.id.text1);

                // Put the image on the TextView
                tv.setCompoundDrawablesWithIntrinsicBounds(items[position].icon, 0, 0, 0);

                // Add margin between image and text (support various screen densities)
                int dp5 = (int) (5 * context.getResources().getDisplayMetrics().density + 0.5f);
                // Converts 5 dp to pixels, rounded to the nearest pixel. At density 2.0,
                // 5*2.0+0.5=10.5 truncates to 10 px; at density 1.5, 7.5+0.5=8.0 gives 8 px.
                tv.setCompoundDrawablePadding(dp5);

                return v;
            }
        };
    }

    /**
     * Labels are fetched for all five actions, but the calendar row is added only when the
     * wrapper's calendar menu reports valid, giving five rows instead of four. The row order
     * matches the ITEM_INDEX constants.
     */
    private static Item[] getItems(final Activity context, final MessageResourceBundle messageResourceBundle, final ShareInformationWrapper shareInformationWrapper) {

        String shareLabel = messageResourceBundle.getString(context, R.string.msg_share_link);
        String shareToFacebookLabel = messageResourceBundle.getString(context, R.string.msg_share_facebook);
        String shareToTwitterLabel = messageResourceBundle.getString(context, R.string.msg_share_twitter);
        String shareToWeiboLabel = messageResourceBundle.getString(context, R.string.msg_share_weibo);
        String AddToCalendarLabel = messageResourceBundle.getString(context, R.string.msg_share_calendar);

        if (shareInformationWrapper.getCalendarEventMenu().isCalendarEventMenuValid()) {
            List<Item> itemList = Arrays.asList(
                    new Item(shareLabel, R.drawable.copy_link),
                    new Item(shareToFacebookLabel, R.drawable.share_fb),
                    new Item(shareToTwitterLabel, R.drawable.share_twitter),
                    new Item(shareToWeiboLabel, R.drawable.share_weibo),
                    new Item(AddToCalendarLabel, R.drawable.share_calendar)

            );
            // Arrays.asList gives a fixed-size list; toArray with a zero-length array allocates an
            // Item array of exactly the list's size.
            return itemList.toArray(new Item[0]);
        }
        else {
            List<Item> itemList = Arrays.asList(
                    new Item(shareLabel, R.drawable.copy_link),
                    new Item(shareToFacebookLabel, R.drawable.share_fb),
                    new Item(shareToTwitterLabel, R.drawable.share_twitter),
                    new Item(shareToWeiboLabel, R.drawable.share_weibo)
            );
            return itemList.toArray(new Item[0]);
        }
    }

    /**
     * Checks for the Facebook app's package via getApplicationInfo. A successful lookup means it
     * is installed, and NameNotFoundException means it is not.
     */
    private static boolean isFacebookAppInstalled(Activity activity){
        try{
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }


    /**
     * One share row. The adapter shows text through toString(), and icon is a drawable resource id
     * placed to the left of the text.
     */
    public static class Item {
        public final String text;
        public final int icon;
        public Item(String text, Integer icon) {
            this.text = text;
            this.icon = icon;
        }
        @Override
        public String toString() {
            return text;
        }
    }
}
