package com.sellerex.photopicker;

import java.io.Serializable;

/**
 * 选图条件，随PhotoPickerIntent.setImageConfig放进Intent。现有调用方都不设置任何条件。
 */
public class ImageConfig implements Serializable {
}
