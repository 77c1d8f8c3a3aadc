/*
 * Route parameters: path picks the target page and id the object; name, keyword and search_type
 * have getters only and serve the search page.
 */
package com.tencent.txentertainment.bean;

/**
 * 页面路由参数：path 选页面，id 为对象 id；搜索页另带 name、keyword、search_type
 */
public class PageRouterMode {

    private String path;
    private String id;
    private String name;
    private String keyword;
    private String search_type;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSearch_type() {
        return search_type;
    }

    @Override
    public String toString() {
        // Prints every field, nulls included; for example path "detail" and id "7" give
        // PageRouterMode{path=detail, id=7, name=null, keyword=null, search_type=null}.
        return "PageRouterMode{path=" + path + ", id=" + id + ", name=" + name + ", keyword=" + keyword
                + ", search_type=" + search_type + "}";
    }
}
