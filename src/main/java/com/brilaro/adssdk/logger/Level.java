/*
 * Severity levels for log calls, declared from least to most severe.
 */
package com.brilaro.adssdk.logger;

    public enum Level {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR
    }
