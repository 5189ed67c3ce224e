/*
 * Contract for objects that fill their own fields from a server response map.
 */
package com.se7.android.data.domain;

import java.util.Map;

public interface IDataAssembly {
    /**
     * 组装数据
     */
    public void assembly(Map data);
}
