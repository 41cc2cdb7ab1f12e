/*
 * Ad position config; BaseAdLoader copies an item's codeId when it is built.
 */
package com.yao.guang.adcore.ad.data;

public class PositionConfigBean {

    public static class PositionConfigItem {
        /** The network's code id for the position. */
        public String codeId;
    }
}
