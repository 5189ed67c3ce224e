/*
 * Request DTO whose body is a mutable string-keyed map; handlers fill it with a fresh HashMap
 * before sending.
 */
package com.se7.android.apiconnetor.dto;

import java.util.Map;

/**
 * body为键值对的DTO结构
 */
public class MapRequestDTO extends BasicRequestDTO {

    private Map<String, Object> body;

    public Map<String, Object> getBody() {
        return body;
    }

    public void setBody(Map<String, Object> body) {
        this.body = body;
    }
}
