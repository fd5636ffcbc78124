// Small working replacement for com.jzxiang.pickerview.data.Type (not served by any registry): which fields the picker shows.
package com.jzxiang.pickerview.data;

public enum Type {
    YEAR_MONTH_DAY
}
