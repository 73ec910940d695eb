package com.prirara.piano.tiles.free;

/**
 * Closes the hint dialog and resumes the level at owner.tileIndex.
 */
class DismissRunnable implements Runnable {
    final GutHintClickListener owner;

    DismissRunnable(GutHintClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.dialog.dismiss();
        ActivityTilesAnimClsssicGut.replaceWithStartTile(owner.gut, owner.tileIndex);
    }
}
