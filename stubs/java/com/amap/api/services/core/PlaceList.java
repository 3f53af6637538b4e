// Part of the AMap search stand-ins (not an AMap class): the place list they search, read from
// stubs/resources/amap/places.txt, and the main-thread hand-off of their asynchronous answers.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlaceList {
    private static List<PoiItem> places;
    private static Handler mainHandler;

    private static synchronized List<PoiItem> places() {
        if (places == null) {
            List<PoiItem> list = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PlaceList.class.getResourceAsStream("/amap/places.txt"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.startsWith("#") && !line.trim().isEmpty()) {
                        list.add(new PoiItem(line.split("\\|")));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("amap/places.txt", e);
            }
            places = list;
        }
        return places;
    }

    /** Runs an answer on the main thread, after the current call has returned. */
    public static synchronized void post(Runnable answer) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(answer);
    }

    public static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    /** Every place, nearest to the point first. */
    public static List<PoiItem> byDistance(LatLonPoint point) {
        List<PoiItem> all = new ArrayList<>(places());
        all.sort(Comparator.comparingDouble(p -> distance(point, p.point)));
        return all;
    }

    /**
     * Places whose name, address or type word holds the keyword (any place for an empty one), of one of the
     * types (words or category codes split by '|'), in the city when one is given (name or code), and within
     * radius metres of the centre when one is given (then nearest first).
     */
    public static List<PoiItem> search(String keyword, String types, String city, LatLonPoint center, int radius) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : center != null ? byDistance(center) : places()) {
            if ((isEmpty(keyword) || p.title.contains(keyword) || p.snippet.contains(keyword) || p.typeDes.contains(keyword))
                    && (isEmpty(types) || ofType(p, types))
                    && (isEmpty(city) || inCity(p, city))
                    && (center == null || distance(center, p.point) <= radius)) {
                found.add(p);
            }
        }
        return found;
    }

    /** The cities where the same search without a city finds places. */
    public static List<SuggestionCity> suggestCities(String keyword, String types) {
        Map<String, SuggestionCity> cities = new LinkedHashMap<>();
        for (PoiItem p : search(keyword, types, null, null, 0)) {
            cities.put(p.cityName, new SuggestionCity(p.cityName, p.cityCode, p.adCode.substring(0, 4) + "00"));
        }
        return new ArrayList<>(cities.values());
    }

    private static boolean ofType(PoiItem p, String types) {
        for (String t : types.split("\\|")) {
            if (t.matches("\\d+")) {
                String prefix = t.replaceAll("(00)+$", "");
                if (!prefix.isEmpty() && p.typeCode.startsWith(prefix)) {
                    return true;
                }
            } else if (!t.isEmpty() && p.typeDes.contains(t)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inCity(PoiItem p, String city) {
        return p.cityName.contains(city) || p.provinceName.contains(city) || p.adName.contains(city)
                || city.equals(p.cityCode) || city.equals(p.adCode);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
