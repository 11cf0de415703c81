/*
 * Builds the six-step shipping timeline shown for a route between two ports, then marks progress
 * on it. getItemData creates the step list, and setColor later flags each entry as done, current
 * or pending from a numeric status, so setColor expects a list from getItemData.
 */
package com.alvenex.gangrong.utils;

import com.alvenex.gangrong.bean.TwoPortOneLineBean;

import java.util.ArrayList;
import java.util.List;

public class LogisticsUtils {


    /**
     * Returns a new list of exactly six beans in fixed order: three steps at the start port, one
     * sea leg, then two at the end port.
     */
    public static List<TwoPortOneLineBean> getItemData(String startPortName, String endPortName) {
        List<TwoPortOneLineBean> data = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            switchSetData(startPortName, endPortName, data, i);
        }
        return data;
    }


    /**
     * Appends the single bean for step i; an i outside 0 to 5 adds nothing.
     */
    private static void switchSetData(String startPortName, String endPortName, List<TwoPortOneLineBean> data, int i) {
        TwoPortOneLineBean bean;
        switch (i) {
            case 0:
                bean = new TwoPortOneLineBean();
                bean.setName("订舱");
                bean.setPortName(startPortName);
                bean.setRightIcon(1);
                data.add(bean);
                break;
            case 1:
                bean = new TwoPortOneLineBean();
                bean.setName("装船作业");
                bean.setPortName(startPortName);
                bean.setRightIcon(1);
                data.add(bean);
                break;
            case 2:
                bean = new TwoPortOneLineBean();
                bean.setName("船舶动态");
                bean.setPortName(startPortName);
                bean.setRightIcon(1);
                data.add(bean);
                break;
            case 3:
                bean = new TwoPortOneLineBean();
                // The sea leg belongs to neither port, so it gets an empty port name and icon 3
                // instead of 1.
                bean.setName("海上运输");
                bean.setPortName("");
                bean.setRightIcon(3);
                data.add(bean);
                break;
            case 4:
                bean = new TwoPortOneLineBean();
                bean.setName("船舶动态");
                bean.setPortName(endPortName);
                bean.setRightIcon(1);
                data.add(bean);
                break;
            case 5:
                bean = new TwoPortOneLineBean();
                bean.setName("卸船作业");
                bean.setPortName(endPortName);
                bean.setRightIcon(1);
                data.add(bean);
                break;
        }
    }


    /**
     * Status 1 to 6 selects list index status minus 1 as the current step; any other status leaves
     * the flags unchanged, and a list shorter than the chosen index throws.
     */
    public static void setColor(int status, List<TwoPortOneLineBean> data) {
        if (data == null) {
            return;
        }

        switch (status) {
            case 1:
                data.get(0).setFlag(0);
                setColorFlag(data, 0);
                break;
            case 2:
                data.get(1).setFlag(1);
                setColorFlag(data, 1);
                break;
            case 3:
                data.get(2).setFlag(2);
                setColorFlag(data, 2);
                break;
            case 4:
                data.get(3).setFlag(3);
                setColorFlag(data, 3);
                break;
            case 5:
                data.get(4).setFlag(4);
                setColorFlag(data, 4);
                break;
            case 6:
                data.get(5).setFlag(5);
                setColorFlag(data, 5);
                break;
        }
    }

    /**
     * Flags entries before index with 2, the entry at index with 1 and later entries with 0; for
     * example, status 3 gives index 2 and flags 2, 2, 1, 0, 0, 0.
     */
    private static void setColorFlag(List<TwoPortOneLineBean> data, int index) {
        for (int i = 0; i < data.size(); i++) {
            if (i < index) {
                data.get(i).setFlag(2);
            } else if (i == index) {
                data.get(i).setFlag(1);
            } else {
                data.get(i).setFlag(0);
            }
        }
    }
}
