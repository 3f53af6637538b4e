// Stand-in for AMap's com.amap.api.maps.AMap (AMap 3D map SDK): the map of a MapView. It keeps the camera,
// markers and listeners and calls them back on the main thread as the SDK does (map loaded once the view is
// up, camera change finished after each move); the my-location layer takes its fixes from the app's
// LocationSource, or else from an AMapLocationClient. Nothing is rendered.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the SDK's map object with no map engine behind it: the camera is only a value, and
 * screen points come from its own Web Mercator sums around the camera target, while the SDK
 * projects through the map it renders.
 */
public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /**
     * The SDK's CancelableCallback declares onFinish and onCancel; this stub's declares no
     * methods, so a caller can pass one but is never called back.
     */
    public interface CancelableCallback {
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private volatile CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private LocationSource locationSource;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean firstFix;
    private AMapLocationClient ownClient;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    private final Runnable cameraFinished = new Runnable() {
        @Override
        public void run() {
            CameraPosition c = camera;
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(c);
                cameraChangeListener.onCameraChangeFinish(c);
            }
        }
    };

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (!myLocationEnabled || location == null) {
                return;
            }
            int type = myLocationStyle.getMyLocationType();
            if (type != 0 && type < 5 && (type != 1 || firstFix)) {
                moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            firstFix = false;
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onMyLocationChange(location);
            }
        }
    };

    private final Marker.Host markerHost = new Marker.Host() {
        @Override
        public void remove(Marker marker) {
            markers.remove(marker);
            showInfoWindow(marker, false);
        }

        @Override
        public void showInfoWindow(final Marker marker, final boolean show) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                handler.post(() -> showInfoWindow(marker, show));
            } else if (!show) {
                view.hideInfoWindow(marker);
            } else if (markers.contains(marker)) {
                View window = null;
                if (infoWindowAdapter != null) {
                    window = infoWindowAdapter.getInfoWindow(marker);
                    if (window == null) {
                        window = infoWindowAdapter.getInfoContents(marker);
                    }
                }
                if (window == null) {
                    TextView text = new TextView(view.getContext());
                    text.setText((marker.getTitle() != null ? marker.getTitle() : "")
                            + (marker.getSnippet() != null ? "\n" + marker.getSnippet() : ""));
                    window = text;
                }
                view.showInfoWindow(marker, window);
            }
        }

        @Override
        public LatLng fromScreenLocation(int x, int y) {
            return fromScreen(x, y);
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Indoor maps are drawing only: nothing to do for the plain map view. */
    public void showIndoorMap(boolean enabled) {
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
        cameraMoved(0);
    }

    /** The move is not drawn: the camera is there at once and the change finishes after the duration. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        // The callback is ignored here, while the SDK calls its onFinish once the animation ends
        // or onCancel if it is interrupted.
        camera = update.apply(camera);
        cameraMoved(durationMs);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markerHost, options);
        markers.add(marker);
        return marker;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            firstFix = true;
            if (locationSource != null) {
                locationSource.activate(myLocationListener);
            } else {
                ownClient = new AMapLocationClient(view.getContext());
                ownClient.setLocationListener(location -> {
                    if (location.getErrorCode() == 0) {
                        myLocationListener.onLocationChanged(location);
                    }
                });
                ownClient.startLocation();
            }
        } else if (ownClient != null) {
            ownClient.onDestroy();
            ownClient = null;
        } else if (locationSource != null) {
            locationSource.deactivate();
        }
    }

    /** Change-finished goes to the listener once the camera has settled, like the SDK's after a frame. */
    private void cameraMoved(long delayMs) {
        handler.removeCallbacks(cameraFinished);
        handler.postDelayed(cameraFinished, delayMs);
        view.requestLayout();
    }

    void mapLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    void destroy() {
        setMyLocationEnabled(false);
        handler.removeCallbacksAndMessages(null);
    }

    CameraPosition getCamera() {
        return camera;
    }

    void setCamera(CameraPosition position) {
        camera = position;
    }

    // Web Mercator projection, 256 dp tiles, around the camera target at the view's centre.
    private double worldSize() {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
    }

    private static double mercatorX(double lng) {
        return (lng + 180) / 360;
    }

    private static double mercatorY(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    Point toScreen(LatLng p) {
        double size = worldSize();
        LatLng t = camera.target;
        return new Point((int) Math.round((mercatorX(p.longitude) - mercatorX(t.longitude)) * size + view.getWidth() / 2.0),
                (int) Math.round((mercatorY(p.latitude) - mercatorY(t.latitude)) * size + view.getHeight() / 2.0));
    }

    LatLng fromScreen(float x, float y) {
        double size = worldSize();
        LatLng t = camera.target;
        double mx = mercatorX(t.longitude) + (x - view.getWidth() / 2.0) / size;
        double my = mercatorY(t.latitude) + (y - view.getHeight() / 2.0) / size;
        double lat = 90 - 360 * Math.atan(Math.exp((my - 0.5) * 2 * Math.PI)) / Math.PI;
        return new LatLng(lat, mx * 360 - 180);
    }

    /** A drag moves the camera; a tap clicks the marker under it (by default showing its info window) or the map. */
    boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // Only one-finger panning and taps are handled; the SDK's pinch zoom, rotate and tilt
        // gestures have no effect in this stub.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(x - downX, y - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    CameraPosition c = camera;
                    camera = new CameraPosition(fromScreen(view.getWidth() / 2f - (x - lastX), view.getHeight() / 2f - (y - lastY)),
                            c.zoom, c.tilt, c.bearing);
                    lastX = x;
                    lastY = y;
                    view.requestLayout();
                    if (cameraChangeListener != null) {
                        cameraChangeListener.onCameraChange(camera);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    cameraMoved(0);
                } else {
                    tap(x, y);
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        float dp = view.getResources().getDisplayMetrics().density;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point p = toScreen(marker.getPosition());
            if (Math.abs(x - p.x) <= 24 * dp && y <= p.y + 8 * dp && y >= p.y - 48 * dp) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }
}
