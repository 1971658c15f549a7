/*
 * Chooses how HttpUtility sends parameters: GET in the query, POST as a form body.
 */
package com.obbedex.http.config;

public enum HttpMethod {
    GET, POST
}
