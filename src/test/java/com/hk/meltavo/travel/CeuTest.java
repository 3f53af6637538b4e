/*
 * Drives the Ceu activity in Robolectric the way a backend page would. It starts Ceu with a page
 * URL and takes the JavaScript interface registered as "blin" on its WebView. It then calls the
 * bridge methods directly and checks the views, started intents and javascript: URLs that result.
 * Activity results are handed back by hand through the shadows, so each started intent is taken
 * with nextStarted before it is answered.
 */
package com.hk.meltavo.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hk.meltavo.AppTest;
import com.hk.meltavo.R;
import com.hk.meltavo.pagingdvertising.AdMyReleaseActivity;
import com.hk.meltavo.util.Uris;
import com.hk.meltavo.zxing.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** A5: a Home tile opens a backend page in Ceu; the page's script calls the bridge "blin" as these calls do. */
public class CeuTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pageAndItsBridge() throws Exception {
        // The same URL is sent as the Url extra and expected as the first load, so Ceu must load
        // it unchanged.
        String page = Uris.HOST + "/ninetyNineOpen/view/travel/travel.html?langue=0&userId=1";
        Ceu ceu = start(new Intent(context, Ceu.class).putExtra("PanDuan", "1").putExtra("Url", page));
        ShadowWebView web = shadowOf((WebView) ceu.findViewById(R.id.ssss));
        assertEquals(page, web.getLastLoadedUrl());
        Ceu.JavaScriptObject blin = (Ceu.JavaScriptObject) web.getJavascriptInterface("blin");

        // The url is relative; the jubao click below loads it under HOST plus "/ninetyNineOpen/",
        // which gives the travelDetail address asserted.
        blin.getPhoneTitle("{\"title\":\"同城地接详情\",\"url\":\"view/travel/travelDetail.html?id=3\"}");
        assertTrue(until(() -> ((TextView) ceu.findViewById(R.id.etTest)).getText().toString().equals("同城地接详情")));
        ceu.findViewById(R.id.jubao).performClick();
        assertEquals(Uris.HOST + "/ninetyNineOpen/view/travel/travelDetail.html?id=3", web.getLastLoadedUrl());

        // Even with an empty url, this call makes the fenleiguanggao view visible, and clicking it
        // opens AdMyReleaseActivity.
        blin.getInsurance("{\"message\":\"分类广告\",\"url\":\"\"}");
        assertTrue(until(() -> ceu.findViewById(R.id.fenleiguanggao).getVisibility() == View.VISIBLE));
        ceu.findViewById(R.id.fenleiguanggao).performClick();
        assertEquals(AdMyReleaseActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The intent scanAction starts is launched as a CaptureActivity, which asks for a camera
        // shot; the shot is answered with a picture of a QR code holding "HK-0042".
        blin.scanAction();
        Intent scan = nextStarted();
        ShadowActivity capture = shadowOf((CaptureActivity) start(scan));
        Intent shot = capture.getNextStartedActivityForResult().intent;
        capture.receiveResult(shot, Activity.RESULT_OK, new Intent().putExtra("data", qr("HK-0042")));
        // The capture result goes back to Ceu under the original scan intent, and the decoded text
        // reaches the page as sendQRCodeValue.
        shadowOf(ceu).receiveResult(scan, capture.getResultCode(), capture.getResultIntent());
        assertEquals("javascript:sendQRCodeValue(\"HK-0042\")", web.getLastLoadedUrl());

        blin.startTaking("idcard");
        Intent camera = nextStarted();
        // A blank 4x4 bitmap serves as the photo, because only the reply sent to the page is
        // checked.
        shadowOf(ceu).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // The pattern accepts, for example, javascript:sendImage("upload\/123.jpg&idcard"): an
        // escaped slash, a numeric name with any extension, and the startTaking argument after &.
        assertTrue(until(() -> web.getLastLoadedUrl().matches("javascript:sendImage\\(\"upload\\\\/\\d+\\.\\w+&idcard\"\\)")));
    }

    /** A link to an outside site opens in the browser, not in the page that has the bridge; one to the backend's pages stays. */
    @Test
    public void outsideLinksOpenInTheBrowser() throws Exception {
        String page = Uris.HOST + "/ninetyNineOpen/view/travel/travel.html?langue=0&userId=1";
        Ceu ceu = start(new Intent(context, Ceu.class).putExtra("PanDuan", "1").putExtra("Url", page));
        WebView view = ceu.findViewById(R.id.ssss);
        ShadowWebView web = shadowOf(view);
        // The outside link produces an ACTION_VIEW intent, while the WebView's last load is still
        // the travel page.
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://outside.example/offer");
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        assertEquals(page, web.getLastLoadedUrl());
        String detail = Uris.HOST + "/ninetyNineOpen/view/travel/travelDetail.html?id=3";
        // A link under HOST is loaded in the same WebView.
        web.getWebViewClient().shouldOverrideUrlLoading(view, detail);
        assertEquals(detail, web.getLastLoadedUrl());

    }

    /** TravelHome's page reaches the app through the bridge under the name the pages call, "blin". */
    @Test
    public void travelHomeNamesItsBridge() {
        Activity home = start(new Intent(context, TravelHome.class)
                .putExtra("Url", Uris.HOST + "/ninetyNineOpen/view/travel/travel.html?langue=0&userId=1"));
        ViewGroup content = home.findViewById(android.R.id.content);
        // The WebView is taken as the first child of the content frame, not by id, and only once
        // it is there.
        assertTrue(until(() -> content.getChildAt(0) instanceof WebView));
        assertTrue(shadowOf((WebView) content.getChildAt(0)).getJavascriptInterface("blin") instanceof TravelHome.JavaScriptObject);
    }

    /** The camera's picture of a QR code holding the text. */
    private static Bitmap qr(String text) throws Exception {
        // The 200 by 200 matrix is copied pixel by pixel, with set bits black and the rest white,
        // so the capture screen can decode the text back from it.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
