/*
 * Request DTO whose body is a Page holding a page number and a page size, both int and zero until
 * set.
 */
package com.se7.android.apiconnetor.dto;

import java.io.Serializable;

/**
 * 分页为请求参数的DTO结构
 */
public class PageRequestDTO extends BasicRequestDTO {

    private Page body;

    public Page getBody() {
        return body;
    }

    public void setBody(Page body) {
        this.body = body;
    }

    /**
     * Page is an inner class, so each instance needs an enclosing request and is built as
     * request.new Page().
     */
    public class Page implements Serializable {
        private int page;
        private int limit;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
