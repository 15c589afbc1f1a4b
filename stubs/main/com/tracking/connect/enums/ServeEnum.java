// Stand-in for the ad/attribution SDK's serve kinds, which no registry here serves.
package com.tracking.connect.enums;

public enum ServeEnum {
    AD, WZ
}
