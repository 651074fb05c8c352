// Stand-in for OkGo 3.x's com.lzy.okgo.model.HttpMethod.
package com.lzy.okgo.model;

public enum HttpMethod {
    GET, POST
}
