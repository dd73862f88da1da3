package com.drabetro.cloud.broken.entities;

import java.io.Serializable;

/**
 * The broke section's settings, handed to each of its report lists.
 */
public class NewsBrokeSettingItem implements Serializable {
}
