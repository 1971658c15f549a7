package com.gf.sdk.client.browser;

public final class R {
  private R() {
  }

  public static final class xml {
    public static final int file_provider_paths = 0x7f0b0001;

    private xml() {
    }
  }

  public static final class string {
    public static final int hwy_browser_error = 0x7f0802f0;
    public static final int hwy_browser_loading = 0x7f0802f1;
    public static final int hwy_tips_image_not_exist = 0x7f0802f2;
    public static final int hwy_tips_open_camera_failed = 0x7f0802f3;
    public static final int hwy_tips_open_file_chooser_failed = 0x7f0802f4;
    public static final int hwy_tips_open_gallery_failed = 0x7f0802f5;

    private string() {
    }
  }

  public static final class layout {
    public static final int hwy_browser_action_sheet = 0x7f06003a;
    public static final int hwy_browser_controller = 0x7f06003b;
    public static final int hwy_browser_dialog = 0x7f06003c;
    public static final int hwy_browser_error = 0x7f06003d;
    public static final int hwy_browser_loading = 0x7f06003e;
    public static final int hwy_browser_progress_bar_horizontal = 0x7f06003f;

    private layout() {
    }
  }

  public static final class id {
    public static final int hwy_browser_controller_back = 0x7f0500aa;
    public static final int hwy_browser_controller_close = 0x7f0500ab;
    public static final int hwy_browser_controller_container = 0x7f0500ac;
    public static final int hwy_browser_controller_forward = 0x7f0500ad;
    public static final int hwy_browser_controller_refresh = 0x7f0500ae;
    public static final int hwy_browser_dialog_action_cancel = 0x7f0500af;
    public static final int hwy_browser_dialog_action_capture = 0x7f0500b0;
    public static final int hwy_browser_dialog_action_gallery = 0x7f0500b1;
    public static final int hwy_browser_dialog_action_sheet = 0x7f0500b2;
    public static final int hwy_browser_dialog_content = 0x7f0500b3;
    public static final int hwy_browser_dialog_root = 0x7f0500b4;
    public static final int hwy_browser_error_layout = 0x7f0500b5;
    public static final int hwy_browser_error_tv = 0x7f0500b6;
    public static final int hwy_browser_loading_layout = 0x7f0500b7;
    public static final int hwy_browser_loading_tv = 0x7f0500b8;

    private id() {
    }
  }

  public static final class drawable {
    public static final int hwy_browser_ic_back = 0x7f0400b2;
    public static final int hwy_browser_ic_close = 0x7f0400b3;
    public static final int hwy_browser_ic_error = 0x7f0400b4;
    public static final int hwy_browser_ic_forward = 0x7f0400b5;
    public static final int hwy_browser_ic_refresh = 0x7f0400b6;

    private drawable() {
    }
  }

  public static final class color {
    public static final int hwy_primary_color = 0x7f0200a2;
    public static final int hwy_primary_text_color = 0x7f0200a3;

    private color() {
    }
  }
}
