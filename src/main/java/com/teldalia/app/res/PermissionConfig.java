/*
 * Holds the maps receive-permission name as a constant inside a nested holder class.
 */
package com.teldalia.app.res;

public final class PermissionConfig {
  public final static class MapsPermission {
    public final static String MAPS_RECEIVE_PERMISSION = "com.example.easycloudgooglemap.permission.MAPS_RECEIVE";
  }
}
