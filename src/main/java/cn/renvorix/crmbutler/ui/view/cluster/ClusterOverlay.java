package cn.renvorix.crmbutler.ui.view.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the items into clusters and shows one marker per cluster, labelled with its item count.
 * An item joins the first cluster whose first item lies within clusterSize pixels (the marker size)
 * at the zoom the map has when the markers are drawn. Callers may build the overlay off the main thread: map
 * calls are posted to the main thread. The overlay takes over the map's marker click listener.
 */
public class ClusterOverlay implements AMap.OnMarkerClickListener {

    private final AMap aMap;
    // A copy, because callers clear and refill their list for the next overlay.
    private final List<ClusterItem> items;
    private final int clusterSize;
    // clusterSize in dp, the unit of the map's 256-pixel tiles.
    private final float clusterDistance;
    private final List<Marker> markers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ClusterRenderListener renderListener;
    private ClusterClickListener clickListener;

    public ClusterOverlay(AMap aMap, List<ClusterItem> items, int clusterSize, Context context) {
        this.aMap = aMap;
        this.items = new ArrayList<>(items);
        this.clusterSize = clusterSize;
        this.clusterDistance = clusterSize / context.getResources().getDisplayMetrics().density;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ClusterOverlay.this.aMap.setOnMarkerClickListener(ClusterOverlay.this);
                showClusters();
            }
        });
    }

    public void setClusterRenderListener(ClusterRenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public void setClusterClickListener(ClusterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Removes this overlay's markers.
     */
    public void clear() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                items.clear();
                removeMarkers();
            }
        });
    }

    private void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * Web Mercator position at the given zoom, in tile pixels (256 per tile, shown as dp).
     */
    private static PointF toPixels(LatLng latLng, float zoom) {
        double worldSize = 256 * Math.pow(2, zoom);
        double sinLat = Math.sin(Math.toRadians(latLng.latitude));
        double x = (latLng.longitude + 180) / 360 * worldSize;
        double y = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize;
        return new PointF((float) x, (float) y);
    }

    private void showClusters() {
        float zoom = aMap.getCameraPosition().zoom;
        List<PointF> centres = new ArrayList<>();
        List<List<ClusterItem>> clusters = new ArrayList<>();
        for (ClusterItem item : items) {
            PointF point = toPixels(item.getPosition(), zoom);
            List<ClusterItem> cluster = null;
            for (int i = 0; i < centres.size() && cluster == null; i++) {
                PointF centre = centres.get(i);
                if (Math.hypot(point.x - centre.x, point.y - centre.y) < clusterDistance) {
                    cluster = clusters.get(i);
                }
            }
            if (cluster == null) {
                cluster = new ArrayList<>();
                centres.add(point);
                clusters.add(cluster);
            }
            cluster.add(item);
        }
        for (List<ClusterItem> cluster : clusters) {
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(cluster.get(0).getPosition())
                    .icon(createIcon(cluster.size())));
            marker.setObject(cluster);
            markers.add(marker);
        }
    }

    private BitmapDescriptor createIcon(int count) {
        int size = Math.max(clusterSize, 1);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Drawable background = renderListener == null ? null : renderListener.getDrawAble(count);
        if (background != null) {
            background.setBounds(0, 0, size, size);
            background.draw(canvas);
        } else {
            paint.setColor(0xCC3F8CEB);
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        }
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 2.5f);
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!markers.contains(marker)) {
            return false;
        }
        if (clickListener != null) {
            clickListener.onClusterClick(marker, (List<ClusterItem>) marker.getObject());
        }
        return true;
    }
}
