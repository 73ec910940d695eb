package com.prirara.piano.tiles.free;

/**
 * Closes the hint dialog and resumes the level at owner.index.
 */
class DismissRunnable implements Runnable {
    final GutHintClickListener owner;

    DismissRunnable(GutHintClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
        ActivityTilesAnimClsssicGut.replaceWithStartTile(owner.gut, owner.index);
    }
}
