/*
 * Detects a shake from accelerometer readings and reports it to an OnShakeListener. Each reading
 * is marked strong or not by comparing its squared magnitude with the threshold squared. The
 * reading is then appended to a ShakeWindow, a linked list of recent samples whose nodes are
 * reused through a NodePool. When the window spans at least 0.25 s and about three quarters of its
 * samples are strong, the listener fires and the window is emptied. Readings arrive only after a
 * successful register, and unregister stops them.
 */
package com.galrono.firstp2p.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇动检测
 */
public class ShakeDetector implements SensorEventListener {

    /**
     * 摇动监听器
     */
    public interface OnShakeListener {
        void onShake();
    }

    private final OnShakeListener listener;

    private SensorManager sensorManager;
    private Sensor sensor;

    /** 阈值，默认13 */
    private int threshold = 13;

    private final ShakeWindow window = new ShakeWindow();

    public ShakeDetector(OnShakeListener listener) {
        this.listener = listener;
    }

    /**
     * 注册监听器
     * 
     * @param sm
     * @return 返回ture则支持摇动功能 ，返回false则不支持摇动功能
     */
    public boolean register(SensorManager sm) {
        // Only the first successful call registers; later calls return true without registering
        // twice, and a call after a failed lookup retries getDefaultSensor.
        if (this.sensor == null) {
            this.sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (this.sensor != null) {
                this.sensorManager = sm;
                // SENSOR_DELAY_FASTEST gives the densest sample stream, so the half-second window
                // holds many readings.
                sm.registerListener(this, this.sensor, SensorManager.SENSOR_DELAY_FASTEST);
            }
        }
        if (sensor == null) {
            return false;
        }
        return true;
    }

    /**
     * 取消注册
     */
    public void unregister() {
        if (this.sensor != null) {
            this.sensorManager.unregisterListener(this, this.sensor);
            this.sensorManager = null;
            this.sensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // 是否超过门限
        boolean isOverThreshold = isAboveThreshold(event);

        // 时间戳
        long timestamp = event.timestamp;

        window.add(timestamp, isOverThreshold);

        if (window.isShaking()) {
            // Clearing means one gesture fires the listener once; the next shake must fill the
            // window with fresh samples.
            window.clear();

            listener.onShake();
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 是否超过门限
     * 
     * @param event
     * @return
     */
    private boolean isAboveThreshold(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // Compares squares to avoid a square root: threshold 13 gives 169, while gravity alone at
        // rest (about 9.8 squared, roughly 96) stays below it, so only extra motion counts.
        return (x * x + y * y + z * z) > (threshold * threshold);
    }

    static class SensorSample {
        /** 是否摇动 */
        boolean shaking;
        /** 时间戳 */
        long timestamp;
        /** 下一节点 */
        SensorSample next;
    }

    /**
     * Free list of SensorSample nodes: recycle pushes a node on the front and obtain pops one,
     * allocating only when the list is empty, so steady sensor traffic reuses nodes.
     */
    static class NodePool {
        private SensorSample head;

        SensorSample obtain() {
            SensorSample data = head;

            if (data == null) {
                data = new SensorSample();
            } else {
                head = data.next;
            }

            return data;
        }

        void recycle(SensorSample data) {
            data.next = head;
            head = data;
        }
    }

    /**
     * 摇动窗口
     * 
     */
    static class ShakeWindow {
        /** 有效摇动时间窗口，单位纳秒 */
        private static final long SHAKE_WINDOW_TIME_INTERVAL = 500000000;

        /** 最小有效摇动间距 */
        private static final long SHAKE_MIN_TIME_INTERVAL = 250000000;

        /** list的头 */
        private SensorSample head;

        /** list的尾部 */
        private SensorSample tail;

        /** 当前节点数 */
        private int size;

        /** 摇动次数 */
        private int shakeCount;

        /** 回收站 */
        private final NodePool pool = new NodePool();

        /**
         * Evicts stale samples first, then appends the new one at the tail and updates size and
         * shakeCount to match.
         */
        void add(long timestamp, boolean shaking) {
            // 移走超过时间窗口的数据
            evictOlder(timestamp - SHAKE_WINDOW_TIME_INTERVAL);

            // 数据加入缓冲区
            SensorSample sample = pool.obtain();
            sample.timestamp = timestamp;
            sample.shaking = shaking;
            sample.next = null;

            if (tail != null)
                tail.next = sample;
            tail = sample;

            if (head == null)
                head = sample;
            ++size;

            if (shaking)
                ++shakeCount;
        }

        /**
         * 移走当前所有待检测的有效数据
         */
        void clear() {
            while (head != null) {
                SensorSample node = head;
                head = node.next;
                pool.recycle(node);
            }

            tail = null;
            size = 0;
            shakeCount = 0;
        }

        /**
         * 移走超过时间窗口的数据
         * 
         * @param cutoff 时间点，移走该时间点之前的数据
         */
        void evictOlder(long cutoff) {
            // Stops evicting at three samples, so once four samples exist, add never leaves fewer
            // than four, even if they are older than 0.5 s; the cutoff minus timestamp form keeps
            // the comparison right if nanosecond values wrap.
            while (size >= 4 && head != null) {
                if (cutoff - head.timestamp > 0) {
                    SensorSample node = head;

                    if (node.shaking) {
                        --shakeCount;
                    }

                    --size;

                    head = node.next;
                    if (head == null) {
                        tail = null;
                    }

                    pool.recycle(node);
                } else {
                    break;
                }
            }
        }

        /**
         * 根据当前窗口里的有效数据，判断是否摇动
         * 
         * @return
         */
        boolean isShaking() {
            // Needs the oldest-to-newest span to reach 0.25 s and shakeCount to reach size/2 +
            // size/4 in integer steps: 8 samples need 6 strong ones, 7 need 4.
            return tail != null
                && head != null
                && (tail.timestamp - head.timestamp) >= SHAKE_MIN_TIME_INTERVAL // 大于最小有效摇动间距
                && shakeCount >= ((size >> 1) + (size >> 2)); // 超过一定的比例
        }
    }
}
