#!/usr/bin/env perl
# Mechanical rewrites that let Debian's aapt (v1, framework API 29) link the extracted copies of the libraries' res.
# Usage: rewrite-res.pl <file of framework attr names> <dir holding one res dir per library>
use strict; use warnings; use File::Find;
my ($attrs_file, $root) = @ARGV;
open my $fh, '<', $attrs_file or die $!; my %known = map { chomp; $_ => 1 } <$fh>; close $fh;
my (@files, %macro, %missing);
find(sub { push @files, $File::Find::name if -f && /\.xml$/ }, $root);
my %text;
for my $f (@files) { local $/; open my $in, '<', $f or die $!; $text{$f} = <$in>; close $in }
# <macro> definitions, inlined where @macro/name is used
for my $f (@files) {
  while ($text{$f} =~ s{<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*}{}s) { $macro{$1} = $2 }
}
for my $f (@files) {
  my $t = $text{$f};
  $t =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge;
  if ($f =~ m{/values[^/]*/[^/]+$}) {
    $t =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                       # <id name="…"/> as an id item
    $t =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    $t =~ s{<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g; # percent dimens as fraction items
    $t =~ s{(<declare-styleable\b.*?</declare-styleable>)}{styleable($1)}gse;
    $t =~ s{\s*<item\s+name="android:(\w+)"[^>]*>.*?</item>}{$known{$1} ? $& : ''}gse;         # style items for framework attributes aapt lacks are dropped
  } else {
    $t =~ s{"\@id/}{"\@+id/}g;                                                                 # "@id/" as "@+id/" outside values
  }
  $t =~ s{\s+android:(\w+)="[^"]*"}{$known{$1} ? $& : ''}ge;                                  # framework attributes aapt lacks are dropped
  if ($t ne $text{$f}) { open my $out, '>', $f or die $!; print $out $t; close $out }
}
# styleable entries for framework attrs newer than API 29 keep their R.styleable name through a local attr
if (%missing) {
  mkdir "$root/_compat"; mkdir "$root/_compat/values";
  open my $out, '>', "$root/_compat/values/attrs.xml" or die $!;
  print $out "<resources>\n", (map { "  <attr name=\"android_$_\" format=\"float|integer|boolean|color|dimension|reference|string\"/>\n" } sort keys %missing), "</resources>\n";
  close $out;
}

sub styleable {
  my ($s) = @_; my %seen;
  $s =~ s{<attr\s+format="[^"]*"\s+name="(android:\w+)"\s*/>}{<attr name="$1"/>}g;            # android: attrs of a styleable lose their format
  $s =~ s{<attr\s+name="(android:\w+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
  $s =~ s{<attr\s+name="android:(\w+)"}{$known{$1} ? $& : do { $missing{$1} = 1; "<attr name=\"android_$1\"" }}ge;
  $s =~ s{\s*<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)}{$seen{$1}++ ? '' : $&}gse;          # duplicate styleable attrs are dropped
  return $s;
}
