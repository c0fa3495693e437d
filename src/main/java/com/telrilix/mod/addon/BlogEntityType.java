package com.telrilix.mod.addon;

import com.telrilix.mod.addon.model.BlogEntity;

/**
 * Its b() provides the Type that ConfigTask hands to the parser for BlogEntity.
 */
class BlogEntityType extends d.c.c.c.a_2<BlogEntity> {
    final SplashActivity.ConfigTask task;

    BlogEntityType(SplashActivity.ConfigTask task) {
        super();
        this.task = task;
    }
}
