/*
 * Keeps the list of commitments for an application together with a latest commitment that can be
 * set explicitly. getLastCommit uses the stored commitment when it has a date. Otherwise it
 * searches the list for the newest one. toString lists the stored commitment and then the whole
 * list.
 */
package com.obdelin.esf.projektantrag.kalkulationshilfen;

import com.obdelin.esf.projektantrag.DoubleRefObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Metadaten zum Projektantrag: die Verbindlichstellungen (Commits)
 */
public class MetaData extends DoubleRefObject {
	/**
	 * setCommits can replace this list, even with null, which getLastCommit and toString both
	 * tolerate.
	 */
	ArrayList<Commit> commits = new ArrayList<Commit>();

	/**
	 * Starts as an empty Commit without a date, so getLastCommit searches the list until
	 * setLastCommit supplies one with a date.
	 */
	Commit lastCommit = new Commit();

	public MetaData() {}

	public ArrayList<Commit> getCommits() {
		return commits;
	}
	public void setCommits(ArrayList<Commit> commits) {
		this.commits = commits;
	}

	public Commit getLastCommit() {
		Commit ret =this.lastCommit;

		// Example: entries dated day 1, day 3 and day 2 return the day-3 entry. On equal dates the
		// earlier list entry wins because after is strict. Every list entry needs a date here.
		if( ret == null || ret.getDatum() == null) {
			if(commits != null && commits.size() > 0) {
				// neuesten Commit aus der Liste ermitteln
				Iterator<Commit> it = commits.iterator();
				ret = it.next();
				while(it.hasNext()) {
					Commit elem = it.next();
					if(elem.getDatum().after(ret.getDatum())) {
						ret = elem;
				  }
				}
			}
		}
		// If the stored commit has no date and the list is null or empty, the stored commit, or
		// null, is returned as it is.
		return ret;
	}

	public void setLastCommit(Commit lastCommit) {
		this.lastCommit = lastCommit;
	}

		@Override
		public String toString() {
			// Reads the stored lastCommit field rather than calling getLastCommit, so the default
			// commit without a date prints as "null null".
			StringBuffer sb = new StringBuffer();
			sb.append("Verbindlichstellungen:\n");
			if(lastCommit != null) {
				sb.append("letzte: ");
				sb.append(lastCommit.getDatum() + " ");
				sb.append(lastCommit.getType() + "\n\n");
			}

			if(commits != null && commits.size() > 0) {
				Iterator<Commit> it = commits.iterator();
				while(it.hasNext()) {
					Commit c = it.next();
					sb.append(c.getDatum() + " ");
					sb.append(c.getType() + "\n");
				}
			}
			return sb.toString();
		}

}
