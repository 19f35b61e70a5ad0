// Stand-in for AMap search SDK's forward-geocode result: only named by the listener (no caller asks for one).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
