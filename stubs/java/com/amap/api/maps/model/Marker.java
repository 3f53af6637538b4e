// Stand-in for AMap's com.amap.api.maps.model.Marker (AMap 3D map SDK): a point on the map with a title
// and snippet; its map (the Host) shows its info window and removes it.
package com.amap.api.maps.model;

public class Marker {
    /** What the map does for its markers (the stand-in's own link, not AMap's). */
    public interface Host {
        void remove(Marker marker);

        void showInfoWindow(Marker marker, boolean show);

        LatLng fromScreenLocation(int x, int y);
    }

    private final Host host;
    private volatile LatLng position;
    private volatile String title;
    private volatile String snippet;
    private volatile int[] pixels;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        position = options.position;
        title = options.title;
        snippet = options.snippet;
    }

    public void remove() {
        host.remove(this);
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    /** A marker set by pixels stays at that point of the screen while the map moves under it. */
    public LatLng getPosition() {
        int[] p = pixels;
        return p != null ? host.fromScreenLocation(p[0], p[1]) : position;
    }

    public void setPosition(LatLng position) {
        pixels = null;
        this.position = position;
    }

    public void setPositionByPixels(int x, int y) {
        pixels = new int[]{x, y};
    }

    public void showInfoWindow() {
        host.showInfoWindow(this, true);
    }

    public void hideInfoWindow() {
        host.showInfoWindow(this, false);
    }
}
