package com.pelderio.desasmart;

/**
 * The village server's base address, ending in "/". The system property desasmart.server points
 * it at another server; by default it is this machine.
 */
public class Koneksi {
    public String kon = System.getProperty("desasmart.server", "http://localhost:8080/");
}
