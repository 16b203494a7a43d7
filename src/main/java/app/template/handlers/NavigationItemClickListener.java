/*
 * Handles taps on a menu item built from a universal navigation item. WebView items parse their
 * link and pick an opener by URI type: several types, including UNKNOWN, open in the in-app
 * WebActivity; HTTP and inside-browser links open in a custom tab, PDFs through openPdf and
 * outside-browser links through openUrl. intent: and custom-scheme URIs are started as activities,
 * and launch failures are logged. QR items post the view model's success event when the user is
 * logged in and its refresh event otherwise; every path returns true, marking the click consumed.
 */
package app.template.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import java.net.URISyntaxException;

import app.briralix.Briralix;
import app.log.AppLog;
import app.stamps.OneShotEvent;
import app.support.ActivityUtilsKt;
import app.support.ContextUtilsKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import sc.stamp.briralix.data.UniversalNavigationItem;
import sc.stamp.briralix.model.UriTypeKt;
import sc.stamp.briralix.template.ui.TemplateActivity;
import sc.stamp.briralix.template.ui.TemplateViewModel;
import sc.stamp.briralix.template.ui.web.WebActivity;

public final class NavigationItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final UniversalNavigationItem navigationItem;
    public final TemplateActivity activity;

    public NavigationItemClickListener(UniversalNavigationItem navigationItem, TemplateActivity activity) {
        this.navigationItem = navigationItem;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        Uri uri;
        int i = TemplateActivity.INITIAL_INDEX;
        UniversalNavigationItem navigationItem = this.navigationItem;
        TemplateActivity activity = this.activity;
        switch (navigationItem.getType()) {
            case WebView:
                String link = navigationItem.getLink();
                // A null link gives a null uri, and the click is consumed with no action.
                if (link != null) {
                    uri = Uri.parse(link);
                } else {
                    uri = null;
                }
                if (uri != null) {
                    String url = uri.toString();
                    if (url == null) {
                        return true;
                    }
                    // getUriType classifies the parsed link, and each case picks one way of
                    // opening it; types with no case fall to default and do nothing.
                    switch (UriTypeKt.getUriType(uri)) {
                        case SHOPIFY:
                        case STORES_EC:
                        case STAMPS: {
                            Intent intent = new Intent(activity, WebActivity.class);
                            // Title and tracking screen are put explicitly as null, so WebActivity
                            // receives those keys with no value and only the URL carries data.
                            intent.putExtra("sc.stamp.briralix.template.intent_url", url).putExtra("sc.stamp.briralix.template.intent_title", (String) null).putExtra("sc.stamp.briralix.template.intent_tracking_screen", (String) null);
                            ActivityUtilsKt.startActivityWithTransition(activity, intent);
                            break;
                        }
                        case HTTP:
                            ContextUtilsKt.openCustomTab(activity, uri, (String) null);
                            break;
                        case PDF:
                            ContextUtilsKt.openPdf(activity, uri, (String) null);
                            break;
                        case OPENABLE_INSIDE_BROWSER:
                            ContextUtilsKt.openCustomTab(activity, uri, (String) null);
                            break;
                        case OPENABLE_OUTSIDE_BROWSER:
                            ContextUtilsKt.openUrl(activity, uri, (String) null);
                            break;
                        case INTENT_SCHEME: {
                            String uriString = uri.toString();

                            Intent intent;
                            try {
                                // URI_INTENT_SCHEME reads the #Intent;...;end part of the URI,
                                // including any target package.
                                intent = Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME);
                            } catch (URISyntaxException e) {
                                // A malformed intent: URI is only logged.
                                AppLog.Companion.getInstance().logError(e);
                                break;
                            }
                            // Adding CATEGORY_BROWSABLE and clearing component and selector limit
                            // the launch to activities that accept browsable intents, so the URI
                            // cannot target a specific component.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            String packageName = intent.getPackage();
                            // An intent with no package is dropped, since the store fallback needs
                            // a package name.
                            if (packageName == null) break;
                            // Only other apps are launched; the store page is the fallback when missing
                            if (!Intrinsics.areEqual(activity.getPackageName(), packageName)) {
                                try {
                                    activity.startActivity(intent);
                                    break;
                                } catch (ActivityNotFoundException e) {
                                    try {
                                        activity.startActivity(new Intent(
                                                "android.intent.action.VIEW",
                                                Uri.parse("market://details?id=" + packageName)
                                        ));
                                    } catch (ActivityNotFoundException e2) {
                                        AppLog.Companion.getInstance().logError(e2);
                                    }
                                    break;
                                }
                            }
                            break;
                        }
                        case CUSTOM_SCHEME: {
                            String uriString = uri.toString();

                            String str = uriString;
                            try {
                                // Custom schemes open as a plain ACTION_VIEW; if no app handles
                                // the scheme, the ActivityNotFoundException is logged and nothing
                                // else happens.
                                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                                break;
                            } catch (ActivityNotFoundException e) {
                                AppLog.Companion.getInstance().logError(e);
                                break;
                            }
                        }
                        case UNKNOWN: {
                            Intent intent = new Intent(activity, WebActivity.class);
                            intent = intent.putExtra("sc.stamp.briralix.template.intent_url", url).putExtra("sc.stamp.briralix.template.intent_title", (String) null).putExtra("sc.stamp.briralix.template.intent_tracking_screen", (String) null);
                            ActivityUtilsKt.startActivityWithTransition(activity, intent);
                            break;
                        }
                        default:
                            break;
                    }
                    return true;
                }

                return true;
            case QR:
                // Each click posts a fresh OneShotEvent wrapping Unit, and login state alone
                // decides which event receives it.
                TemplateViewModel viewModel = activity.getViewModel();
                if (Briralix.Companion.getAuthRepository().isLoggedIn()) {
                    viewModel.getSuccessEvent().setValue((new OneShotEvent<>(Unit.INSTANCE)));
                    return true;
                }
                viewModel.getRefreshEvent().setValue((new OneShotEvent<>(Unit.INSTANCE)));
                return true;
            // Other item types do nothing but still report the click as consumed.
            default:
                break;
        }
        return true;
    }
}
