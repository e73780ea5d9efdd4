/*
 * Holds the flavor's maps receive-permission name as a constant inside a nested holder class.
 */
package com.teldalia.flavor.res;

public final class FlavorPermissionConfig {
  public final static class FlavorMapsPermission {
    public final static String MAPS_RECEIVE_PERMISSION = "com.example.easycloudgooglemap.permission.MAPS_RECEIVE";
  }
}
