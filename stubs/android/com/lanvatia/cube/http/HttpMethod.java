// Stand-in for the lanvatia speech-scoring SDK's HTTP method names.
package com.lanvatia.cube.http;

public enum HttpMethod {
    GET, POST
}
