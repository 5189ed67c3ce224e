/*
 * A request envelope whose body is a single integer id, serialized as a nested "body" object
 * beside the common fields.
 */
package com.se7.android.apiconnetor.dto;

import java.io.Serializable;

/**
 * id为请求参数的DTO结构
 */
public class IDRequestDTO extends BasicRequestDTO {

    private Id body;

    public Id getBody() {
        return body;
    }

    public void setBody(Id body) {
        this.body = body;
    }

    public static class Id implements Serializable {
        /**
         * This is boxed, so an id that was never set stays null rather than 0.
         */
        private Integer id;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }
}
