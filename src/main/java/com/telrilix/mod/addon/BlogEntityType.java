package com.telrilix.mod.addon;

import com.google.gson.reflect.TypeToken;
import com.telrilix.mod.addon.model.BlogEntity;

/**
 * Its getType() provides the Type that ConfigTask hands to the parser for BlogEntity.
 */
class BlogEntityType extends TypeToken<BlogEntity> {
    final SplashActivity.ConfigTask task;

    BlogEntityType(SplashActivity.ConfigTask task) {
        super();
        this.task = task;
    }
}
